/*
 * Forwards only every tick-th snapshot to MediaElementHandler, which throttles the JavaScript
 * updates; with tick 3, calls 3, 6 and 9 are forwarded.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange

internal class PeerAgentMediaElementWatcher(
        private val mediaElementHandler: MediaElementHandler,
        private val tick: Int
) : MediaElementWatcher {

    private var tickCount = 0

    override fun onMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>) {
        tickCount++
        if (tickCount % tick == 0) {
            mediaElementHandler.updateMediaElement(playbackPosition, timeRanges)
        }
    }
}
