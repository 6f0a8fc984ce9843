/*
 * Implementers must supply onPlayerEvent, while onIsPlayingChanged is optional with an empty
 * default. The two methods take player and playable in opposite orders.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.player.Player

/** Told when a player changes state. */
interface StateListener {
    fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player)

    fun onIsPlayingChanged(isPlaying: Boolean, player: Player, playable: Playable) {}
}
