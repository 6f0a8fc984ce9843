/*
 * Sealed playback and click events about one video, with VideoInfo that may be null on each. Two
 * events stand outside that hierarchy: engagement, which may carry a livestream status, and
 * finishing, which needs non-null VideoInfo. The playback marks carry the total seconds played.
 * Play, pause and resume clicks carry an optional progress instead. Mute and fullscreen clicks
 * carry only the video.
 */
package com.zendevia.analyticsevents.player

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.livestream.LivestreamStatus

/** What the host app hears about a video's playback and the viewer's clicks on it. */
sealed interface VideoAnalyticsEvent : AnalyticsEvent {
    /**
     * Nullable on every case, so listeners must handle events that come without video details.
     */
    val videoInfo: VideoInfo?

    data class OnImpression(override val videoInfo: VideoInfo?) : VideoAnalyticsEvent
    /**
     * Start, end and the four progress marks carry the played time as a Double of seconds.
     */
    data class OnStarted(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : VideoAnalyticsEvent
    data class OnEnded(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : VideoAnalyticsEvent
    data class OnFirstQuartile(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : VideoAnalyticsEvent
    data class OnSecondQuartile(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : VideoAnalyticsEvent
    data class OnThirdQuartile(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : VideoAnalyticsEvent
    data class OnLast90PercentOfTheVideo(override val videoInfo: VideoInfo?, val totalPlayedTimeInSeconds: Double) : VideoAnalyticsEvent
    /**
     * Mute and unmute clicks carry no time or progress.
     */
    data class OnClickMute(override val videoInfo: VideoInfo?) : VideoAnalyticsEvent
    data class OnClickUnMute(override val videoInfo: VideoInfo?) : VideoAnalyticsEvent
    /**
     * progress is nullable here, unlike totalPlayedTimeInSeconds on the playback events.
     */
    data class OnClickToPlay(override val videoInfo: VideoInfo?, val progress: Double?) : VideoAnalyticsEvent
    data class OnClickToPause(override val videoInfo: VideoInfo?, val progress: Double?) : VideoAnalyticsEvent
    data class OnClickToResume(override val videoInfo: VideoInfo?, val progress: Double?) : VideoAnalyticsEvent
    /**
     * The fullscreen clicks, like mute, carry only the video.
     */
    data class OnClickToFullScreen(override val videoInfo: VideoInfo?) : VideoAnalyticsEvent
    data class OnClickToQuitFullScreen(override val videoInfo: VideoInfo?) : VideoAnalyticsEvent
}

/** The viewer engaged with a video or livestream. */
data class VideoEngagedEvent(val videoInfo: VideoInfo?, val liveStreamStatus: LivestreamStatus?) : AnalyticsEvent

/** A video played to its end. */
data class VideoFinishedEvent(val videoInfo: VideoInfo) : AnalyticsEvent
