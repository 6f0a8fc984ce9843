package com.zendevia.player.listeners

import com.zendevia.player.player.Player

fun interface MuteListener {
    fun onMuteChanged(isMuted: Boolean, player: Player)
}
