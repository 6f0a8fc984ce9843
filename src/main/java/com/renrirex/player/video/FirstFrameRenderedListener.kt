package com.renrirex.player.video

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

/** Marks that the player has rendered its first frame. */
internal class FirstFrameRenderedListener(
    private val firstFrameRendered: MutableState<Boolean>,
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        // This listener only ever sets the flag true and never clears it.
        firstFrameRendered.value = true
    }
}
