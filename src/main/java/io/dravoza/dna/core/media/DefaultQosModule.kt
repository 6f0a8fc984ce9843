/*
 * Infers the playback state from how the position moves between sampled callbacks and reports each
 * change through playbackStateChange. The first call only records a baseline. After that, every
 * tick-th call compares against the last sampled position and then stores the new position and
 * state.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.TimeRange

internal class DefaultQosModule(private val tick: Int, private val errorMargin: Long) : QosModule(), MediaElementWatcher {

    private var tickCount = 0
    private var previousPlaybackPosition = Long.MIN_VALUE
    private var previousPlaybackState = PlaybackState.IDLE

    override fun onMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>) {
        if (previousPlaybackPosition == Long.MIN_VALUE) {
            previousPlaybackPosition = playbackPosition
            return
        }

        tickCount++
        if (tickCount % tick != 0) return

        // A backwards move or a jump past errorMargin counts as seeking: with previous position
        // 1000 and margin 500, positions 1600 and 900 give SEEKING, while 1200 gives PLAYING.
        val playbackState = if (playbackPosition < previousPlaybackPosition || playbackPosition > (previousPlaybackPosition + errorMargin)) {
            PlaybackState.SEEKING
        } else if (playbackPosition == previousPlaybackPosition) {
            // A stalled position inside a loaded range means paused; outside every range, the
            // player is waiting for data.
            if (timeRanges.any { it.start <= playbackPosition && it.start + it.duration >= playbackPosition}) {
                PlaybackState.PAUSING
            } else {
                PlaybackState.BUFFERING
            }
        } else {
            PlaybackState.PLAYING
        }

        if (playbackState != previousPlaybackState) {
            playbackStateChange(playbackState)
        }

        previousPlaybackState = playbackState
        previousPlaybackPosition = playbackPosition
    }
}
