/*
 * Compose disposal handle that passes the player the delegate holds at dispose time to the view
 * model's fullscreen detach step.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import com.renrirex.player.video.fullscreenplayer.VideoPlayerViewModel

internal class DetachFullScreenExo(
    private val viewModel: VideoPlayerViewModel,
    private val exoPlayerDelegate: MutableState<ExoPlayer>,
) : DisposableEffectResult {
    override fun dispose() {
        // Reads the delegate now, not at construction.
        viewModel.detachFullscreenExo(exoPlayerDelegate.value)
    }
}
