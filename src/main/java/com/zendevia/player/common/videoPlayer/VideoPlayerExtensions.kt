/*
 * Converts player lifecycle events into playback tracking events, attaching the optional play id
 * to each. Events with no tracking counterpart yield null, so callers can skip them.
 */
package com.zendevia.player.common.videoPlayer

import com.zendevia.datatracking.TrackingEvent.PlaybackEvent
import com.zendevia.player.lifecycle.PlayerEvent

fun PlayerEvent.toTrackingEvent(playId: String? = null): PlaybackEvent? {
    return when (this) {
        is PlayerEvent.OnEnded -> {
            // Only the current position is carried over from the progress, not the full progress
            // object.
            PlaybackEvent.PlaybackEnded(playable, playId, progress.current)
        }
        is PlayerEvent.OnPlaybackProgressChanged -> {
            PlaybackEvent.OnPlaybackProgress(playable, playId, progress, isMuted)
        }
        is PlayerEvent.OnProgress.OnFirstQuartile -> {
            // All four progress milestones map to one tracking type and pass the source event
            // itself, which is what tells the milestones apart.
            PlaybackEvent.OnPlaybackQuartile(playable, playId, this)
        }
        is PlayerEvent.OnProgress.OnSecondQuartile -> {
            PlaybackEvent.OnPlaybackQuartile(playable, playId, this)
        }
        is PlayerEvent.OnProgress.OnThirdQuartile -> {
            PlaybackEvent.OnPlaybackQuartile(playable, playId, this)
        }
        is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
            PlaybackEvent.OnPlaybackQuartile(playable, playId, this)
        }
        is PlayerEvent.OnStarted -> PlaybackEvent.OnVideoStartedPlaying(this.playable, playId)
        else -> null
    }
}
