package com.zendevia.player.listeners

import com.zendevia.player.common.Playable

/** Told why the player moved to its current playable. */
interface TransitionListener {
    fun onReasonRepeat(playable: Playable) {}

    fun onReasonCompleted(playable: Playable) {}

    fun onReasonSeek(playable: Playable) {}

    fun onReasonPlaylistChanged(playable: Playable) {}
}
