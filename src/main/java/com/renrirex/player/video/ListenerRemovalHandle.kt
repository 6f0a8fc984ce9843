/*
 * Generic disposal handle that removes a Player.Listener from whichever player the delegate holds
 * at the moment the Compose effect is disposed.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

internal class ListenerRemovalHandle(
    private val listener: Player.Listener,
    private val exoPlayerDelegate: MutableState<ExoPlayer>,
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayerDelegate.value.removeListener(listener)
    }
}
