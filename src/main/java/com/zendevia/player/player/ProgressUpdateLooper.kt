package com.zendevia.player.player

import com.zendevia.player.player.internal.threading.ProgressUpdater

/** Ticks the progress of the players added to it. */
interface ProgressUpdateLooper {
    fun addPlayer(progressUpdater: ProgressUpdater)

    fun startLoop()
}
