/*
 * On dispose, asks the state holder to finish its fullscreen presentation cleanup; construction
 * does nothing.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult

import com.renrirex.player.video.state.VideoPlayerStateHolder

internal class PlayerStateCleanup(
    private val holder: VideoPlayerStateHolder,
) : DisposableEffectResult {
    override fun dispose() {
        holder.finishFullscreenPresentationCleanup()
    }
}
