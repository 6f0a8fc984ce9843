/*
 * Immutable snapshot of one video player's playback, thumbnail, fullscreen and analytics-sent
 * flags, replaced as a whole on each change and published through a state holder's flow.
 */
package com.renrirex.player.video.state

data class VideoPlayerState(
    val videoUri: String = "",
    val isPlaying: Boolean = false,
    val shouldShowThumbnail: Boolean = true,
    val playbackPosition: Long = 0L,
    val defaultPlayerRefreshingTrigger: Boolean = false,
    val isLiveStream: Boolean = false,
    /** True while a fullscreen presentation is showing. */
    val fullscreenPresentationActive: Boolean = false,
    val didSendLaunchEvent: Boolean = false,
    val didSendBufferStartEvent: Boolean = false,
    val didSendStartEvent: Boolean = false,
)
