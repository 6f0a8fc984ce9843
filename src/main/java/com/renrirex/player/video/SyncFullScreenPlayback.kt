/*
 * Applies the desired play or pause state to the fullscreen player. It returns without touching
 * the player when a cast session is connected, or when the view model reports this player as
 * passed on.
 */
package com.renrirex.player.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

import com.renrirex.cast.state.CastState
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.player.video.fullscreenplayer.VideoPlayerViewModel
import com.renrirex.player.video.state.VideoPlayerState

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.syncFullScreenPlayback(
    viewModel: VideoPlayerViewModel,
    castState: State<CastState>,
    exoPlayer: MutableState<ExoPlayer>,
    state: State<VideoPlayerState>,
) {
    val castConnected = isCastConnected(castState.value.castConnectionState)
    if (castConnected) return
    if (viewModel.isPlayerPassedOn(exoPlayer.value)) return

    // Reads the delegate once, so every call below goes to the same player instance.
    val fullScreenPlayer = exoPlayer.value
    fullScreenPlayer.playWhenReady = state.value.isPlaying
    // state.value is read again here, so the branch follows the state's current value.
    if (state.value.isPlaying) {
        fullScreenPlayer.play()
    } else {
        fullScreenPlayer.pause()
    }
}
