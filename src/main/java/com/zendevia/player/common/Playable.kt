package com.zendevia.player.common

import com.zendevia.player.player.layout.VideoPlayerLayoutState
import java.io.Serializable
import java.util.concurrent.TimeUnit

data class Playable(
    val id: String,
    val duration: Double,
    val variant: String,
    val uri: String,
    val title: String = "",
    val triggers: List<PlayableTrigger> = listOf(),
    val subtitles: List<Subtitle> = listOf(),
    val clip: Clip = Clip.emptyClip(),
    val adTagUri: String = "",
    val isAd: Boolean = false,
    val engagementUrl: String,
    val hashtags: List<String>,
    val height: Int?,
    val width: Int?,
    val autoplay: Boolean = false,
    val playTriggerType: PlayTriggerType = PlayTriggerType.SWIPE_PLAY,
    val payload: Any
) : Serializable {
    /**
     * Only the ending of the URI is checked, so "a/b.m3u8" counts as HLS.
     */
    fun isHls(): Boolean {
        return uri.endsWith(HTTP_LIVE_STREAMING)
    }
    /**
     * Fractional seconds are dropped before converting, so a duration of 12.9 gives 12000, not
     * 12900.
     */
    val durationInMillis = TimeUnit.SECONDS.toMillis(duration.toLong())
    /**
     * DEFAULT until a player shows this playable and points it at its view's current state. This
     * property is declared in the body, so equals and hashCode ignore it.
     */
    var currentVideoPlayerLayoutState: () -> VideoPlayerLayoutState = { VideoPlayerLayoutState.DEFAULT }
    /**
     * The state the player's view had when playback first resumed; DEFAULT until then.
     */
    var initialVideoPlayerLayoutState: () -> VideoPlayerLayoutState = { VideoPlayerLayoutState.DEFAULT }
    companion object {
        private const val HTTP_LIVE_STREAMING = "m3u8"
        const val serialVersionUID: Long = 1L
    }
}
