/*
 * Holds the current autoplay player; releasing it stops it, frees it and clears the reference, so
 * repeated calls do nothing.
 */
package com.zendevia.videofeed.internal

import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.player.Player

internal class AutoplayPlayerManager(val playerOrchestrator: PlayerOrchestrator) {
    var player: Player? = null

    fun releasePlayer() {
        player?.stop()
        player?.release()
        player = null
    }
}
