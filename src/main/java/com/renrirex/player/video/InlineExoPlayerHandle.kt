/*
 * Disposal handle for an inline player that removes its mutex listener first and then unregisters
 * the player under its holder key from the coordinator.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.renrirex.player.video.state.VideoPlaybackCoordinator

/** Removes the inline player listener and unregisters the inline player from the coordinator. */
internal class InlineExoPlayerHandle(
    private val mutexListener: Player.Listener,
    private val coordinator: VideoPlaybackCoordinator,
    private val holderKey: Any,
    private val exoPlayerDelegate: MutableState<ExoPlayer>,
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayerDelegate.value.removeListener(mutexListener)
        // Passes the delegate's current player along with holderKey, read at dispose time just
        // like the removal above.
        coordinator.unregisterInlineExo(holderKey, exoPlayerDelegate.value)
    }
}
