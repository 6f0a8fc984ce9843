package com.zendevia.player.listeners

import com.zendevia.player.errors.PlayerError
import com.zendevia.player.player.Player

fun interface ErrorListener {
    fun onError(playerError: PlayerError, player: Player)
}
