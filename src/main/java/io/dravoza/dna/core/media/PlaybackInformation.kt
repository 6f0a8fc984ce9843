/*
 * One playback position with its time ranges, read by MediaElementDispatcher each round.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange

data class PlaybackInformation(
        val playbackPosition: Long,
        val timeRanges: List<TimeRange>
)
