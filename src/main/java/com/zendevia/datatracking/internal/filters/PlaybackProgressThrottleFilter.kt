/*
 * Throttles playback progress events per playable id, keeping the last time one passed for each
 * id. filter returns true only for a progress event that arrives within 1,000 ms of the last one
 * let through; the first event for an id always passes.
 */
package com.zendevia.datatracking.internal.filters

import com.zendevia.datatracking.TrackingEvent
import java.util.Calendar

/**
 * Playback progress throttle filter, allows to send only one progress event per second
 * for each playable id.
 */
internal class PlaybackProgressThrottleFilter : EventFilter {
    private val lastEmittedMillisByPlayable = mutableMapOf<String, Long>()
    override fun filter(event: TrackingEvent): Boolean {
        if (event !is TrackingEvent.PlaybackEvent.OnPlaybackProgress) {
            return false
        }

        val playableId = event.playable.id

        if (!lastEmittedMillisByPlayable.contains(playableId)) {
            lastEmittedMillisByPlayable[playableId] = Calendar.getInstance().time.time
            return false
        }

        val lastEmittedMillis = lastEmittedMillisByPlayable[playableId] ?: 0L

        // For example, an event passes at 0 ms, one at 400 ms returns true, and one at 1,000 ms
        // returns false and resets the stamp; rejected events never move it.
        if (Calendar.getInstance().time.time - lastEmittedMillis < 1_000) {
            return true
        } else {
            lastEmittedMillisByPlayable[playableId] = Calendar.getInstance().time.time
        }

        return false
    }
}
