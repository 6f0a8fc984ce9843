/*
 * Contract for a step that rewrites one manifest line into a builder.
 */
package io.dravoza.dna.core.stream.hls

internal interface LineProcessor {
    fun processLine(builder: StringBuilder, manifest: String, startIndex: Int): Int
}
