/*
 * Turns player lifecycle events into playback tracking events, and gives null for any event that
 * has no tracking counterpart.
 */
package com.zendevia.player.common.videoPlayer

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.lifecycle.PlayerEvent

/**
 * All four progress milestones (first, second and third quartile, and the last 90 percent) become
 * the same OnPlaybackQuartile type. Each passes the event itself as progressTracker, so the
 * receiver can still tell them apart. OnEnded sends progress.current as the duration, so an end
 * reached at current 30000 is tracked with duration 30000.
 */
internal fun PlayerEvent.toTrackingEvent(): TrackingEvent.PlaybackEvent? {
    // Any other event type gives null, and LightVideoPlayerView then skips tracking for it.
    return when (this) {
        is PlayerEvent.OnEnded -> TrackingEvent.PlaybackEvent.PlaybackEnded(playable = playable, duration = progress.current)
        is PlayerEvent.OnPlaybackProgressChanged -> TrackingEvent.PlaybackEvent.OnPlaybackProgress(
            playable = playable,
            progress = progress,
            isMuted = isMuted
        )
        is PlayerEvent.OnProgress.OnFirstQuartile -> TrackingEvent.PlaybackEvent.OnPlaybackQuartile(
            playable = playable,
            progressTracker = this
        )
        is PlayerEvent.OnProgress.OnSecondQuartile -> TrackingEvent.PlaybackEvent.OnPlaybackQuartile(
            playable = playable,
            progressTracker = this
        )
        is PlayerEvent.OnProgress.OnThirdQuartile -> TrackingEvent.PlaybackEvent.OnPlaybackQuartile(
            playable = playable,
            progressTracker = this
        )
        is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> TrackingEvent.PlaybackEvent.OnPlaybackQuartile(
            playable = playable,
            progressTracker = this
        )
        is PlayerEvent.OnStarted -> TrackingEvent.PlaybackEvent.OnVideoStartedPlaying(playable = playable)
        else -> null
    }
}
