/*
 * Contract: take a manifest's text and return its rewritten text.
 */
package io.dravoza.dna.core.stream.hls

interface ManifestProcessor {
    fun processManifest(manifest: String): String
}
