/*
 * Disposal handle that uses one holder key to remove both the inline frame source and the inline
 * player view from the playback coordinator.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

import com.renrirex.player.video.state.VideoPlaybackCoordinator

/** Unregisters the inline frame source and player view from the coordinator when disposed. */
internal class VideoPlayerUnregisterHandle(
    private val coordinator: VideoPlaybackCoordinator,
    private val holderKey: Any,
    private val playerViewDelegate: MutableState<PlayerView>,
) : DisposableEffectResult {
    override fun dispose() {
        coordinator.unregisterInlineFrameSource(holderKey)
        // Reads the player view from the delegate at dispose time and passes it with the same key.
        coordinator.unregisterInlinePlayerView(holderKey, playerViewDelegate.value)
    }
}
