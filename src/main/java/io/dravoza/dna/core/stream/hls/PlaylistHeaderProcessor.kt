/*
 * Rewrites a live playlist's header by copying everything before the first "#EXTINF" tag into the
 * builder. Along the way it drops "#EXT-X-START:" lines through ignoreLineProcessor, then appends
 * its own start tag at the end of the header.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.utils.copyInto
import io.dravoza.dna.core.utils.startIndexOfNextLine

internal class PlaylistHeaderProcessor(
    private val ignoreLineProcessor: LineProcessor,
    timeOffset: Int,
) {
    /**
     * With timeOffset 30 this is "#EXT-X-START:TIME-OFFSET=-30\n".
     */
    private val latencyTag = "#EXT-X-START:TIME-OFFSET=-$timeOffset\n"

    fun processHeaderLines(manifest: String, manifestBuilder: StringBuilder): Int {
        var copyStart = 0
        var replaceStart = copyStart

        while (replaceStart < manifest.length && !manifest.isSegmentTagAtPosition(replaceStart)) {
            if (manifest.isLatencyTagAtPosition(replaceStart)) {
                manifest.copyInto(manifestBuilder, copyStart, replaceStart)
                replaceStart = ignoreLineProcessor.processLine(manifestBuilder, manifest, replaceStart)
                copyStart = replaceStart
            } else {
                replaceStart = manifest.startIndexOfNextLine(replaceStart)
            }
        }
        manifest.copyInto(manifestBuilder, copyStart, replaceStart)
        manifestBuilder.append(latencyTag)
        // Returns the index of the first "#EXTINF" tag, or the manifest length if there is none.
        // The caller must resume from here, because the builder already holds the header.
        return replaceStart
    }
}
