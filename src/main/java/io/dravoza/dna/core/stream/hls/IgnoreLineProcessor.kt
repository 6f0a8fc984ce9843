/*
 * Skips a manifest line without writing anything, returning where the next line starts.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.utils.startIndexOfNextLine

class IgnoreLineProcessor : LineProcessor {
    override fun processLine(manifestStringBuilder: StringBuilder, manifest: String, start: Int): Int {
        return manifest.startIndexOfNextLine(start)
    }
}
