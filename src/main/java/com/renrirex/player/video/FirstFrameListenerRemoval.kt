/*
 * Disposal handle that removes the first-frame listener from the player the delegate holds when
 * the effect is disposed, read at that moment.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class FirstFrameListenerRemoval(
    private val listener: FirstFrameRenderedListener,
    private val exoPlayerDelegate: MutableState<ExoPlayer>,
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayerDelegate.value.removeListener(listener)
    }
}
