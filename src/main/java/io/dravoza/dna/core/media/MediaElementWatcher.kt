/*
 * Callback for components that receive each polled playback position and time-range snapshot.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange

interface MediaElementWatcher {
    fun onMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>)
}
