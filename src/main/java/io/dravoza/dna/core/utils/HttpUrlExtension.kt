/*
 * Builds a new URL with each segment, after clearPathSegments, appended through addPathSegments,
 * and leaves the receiver unchanged.
 */
package io.dravoza.dna.core.utils

import okhttp3.HttpUrl

internal fun HttpUrl.addPathSegment(
        vararg segments: String
): HttpUrl = newBuilder().apply {
    segments.forEach { segment ->
        addPathSegments(segment.clearPathSegments())
    }
}.build()
