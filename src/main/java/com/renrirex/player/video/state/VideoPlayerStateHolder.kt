/*
 * Contract for a per-player state holder: readers collect or peek the current snapshot, while
 * player, cast and fullscreen code push updates through the mutating calls.
 */
package com.renrirex.player.video.state

import com.selrivik.analytics.PlaybackEventType
import kotlinx.coroutines.flow.StateFlow

interface VideoPlayerStateHolder {
    val videoPlayerState: StateFlow<VideoPlayerState>

    /**
     * Returns the current snapshot at once, for callers that cannot collect the flow.
     */
    fun peekVideoPlayerState(): VideoPlayerState

    fun savePlaybackStatus(state: VideoPlayerState)

    fun setVideoUri(videoUri: String, isLiveStream: Boolean = false)

    fun onChange(
        playbackPosition: Long,
        shouldFireEvent: Boolean,
        isCasting: Boolean
    )

    fun updatePlayingStatus(
        isPlaying: Boolean,
        isCasting: Boolean
    )

    fun updatePlaybackStatus()

    fun setFullscreenPresentationActive(active: Boolean)

    /** Marks that the inline player should keep its playing state once the fullscreen cleanup runs. */
    fun markInlinePlayerResumeAfterFullscreen()

    /**
     * Clears the fullscreen flag and decides whether the inline player keeps playing, based on any
     * earlier resume mark.
     */
    fun finishFullscreenPresentationCleanup()

    fun onTriggerDefaultPlayerRefresh()

    fun updateEventSentState(event: PlaybackEventType)
}
