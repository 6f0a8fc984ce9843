/*
 * Told when a player's mute state changes, along with that player.
 */
package com.zendevia.player.listeners

import com.zendevia.player.player.BasicPlayer

fun interface MuteListener {
    fun onMuteChanged(isMuted: Boolean, player: BasicPlayer)
}
