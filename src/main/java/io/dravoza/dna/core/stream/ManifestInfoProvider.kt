/*
 * Exposes whether the current manifest describes a live stream.
 */
package io.dravoza.dna.core.stream

interface ManifestInfoProvider {
    val isLive: Boolean
}
