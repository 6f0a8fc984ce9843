/*
 * Sealed player events posted to the host app, all carrying VideoInfo that may be null. Every case
 * except OnImpression also carries the total seconds played, as a Double. OnError adds the
 * player's error as text. Each case is a data class, so two events with the same fields compare
 * equal.
 */
package com.zendevia.analyticsevents.player

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo

/** Each state change of the player, with the seconds played so far. */
sealed interface PlayerLifecycleAnalyticsEvent : AnalyticsEvent {
    /**
     * Nullable on every case, so a listener must handle events that come with no video details.
     */
    val videoInfo: VideoInfo?

    data class OnImpression(override val videoInfo: VideoInfo?) : PlayerLifecycleAnalyticsEvent
    /**
     * From here on each case carries the played time. OnImpression above is the only one without
     * it.
     */
    data class OnStarted(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnPrepared(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnPaused(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnResumed(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnBuffering(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnIdle(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnRepeat(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnEnded(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    /**
     * The only case with a third field: the player's error as plain text, next to the seconds
     * played when it happened.
     */
    data class OnError(
        override val videoInfo: VideoInfo?,
        val totalPlayedTimeInSeconds: Double,
        val playerError: String,
    ) : PlayerLifecycleAnalyticsEvent
    data class OnSeek(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnVideoSizeChanged(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnPlaybackProgressChanged(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    /**
     * The quartile and last-90-percent marks carry the same two fields as the state events above.
     */
    data class OnFirstQuartile(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnSecondQuartile(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnThirdQuartile(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
    data class OnLast90PercentOfTheVideo(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : PlayerLifecycleAnalyticsEvent
}
