package com.zendevia.player.player.internal.threading

/** A player whose progress is pushed to its listeners on every tick while it plays. */
interface ProgressUpdater {
    fun isPlaying(): Boolean

    fun updateProgress()
}
