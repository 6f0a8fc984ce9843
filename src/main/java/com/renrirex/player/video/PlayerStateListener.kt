/*
 * Mirrors player callbacks into Compose state; a rendered frame sets both the first-frame and
 * picture flags.
 */
package com.renrirex.player.video

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

internal class PlayerStateListener(
    private val firstFrameShown: MutableState<Boolean>,
    private val pictureShown: MutableState<Boolean>,
    private val loadFailed: MutableState<Boolean>,
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        firstFrameShown.value = true
        pictureShown.value = true
    }

    override fun onPlayerError(error: PlaybackException) {
        firstFrameShown.value = true
        // An error after any frame was shown keeps the picture; only an error before the first
        // frame marks the load as failed.
        if (!pictureShown.value) {
            loadFailed.value = true
        }
    }
}
