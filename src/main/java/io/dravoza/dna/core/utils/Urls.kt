/*
 * Removes at most one slash from each end, so "//a/" gives "/a".
 */
package io.dravoza.dna.core.utils

internal fun clearPathSegments(pathSegments: String): String {
    return pathSegments.removePrefix("/").removeSuffix("/")
}
