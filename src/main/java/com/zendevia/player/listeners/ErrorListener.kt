package com.zendevia.player.listeners

import com.zendevia.player.common.Playable
import com.zendevia.player.errors.PlayerError
import com.zendevia.player.player.Player

/** Told when playback fails, with the playable that failed (a player hands on itself, whose current playable that is). */
fun interface ErrorListener {
    fun onError(playerError: PlayerError, playable: Playable?)

    fun onError(playerError: PlayerError, player: Player) = onError(playerError, player.currentPlayable)
}
