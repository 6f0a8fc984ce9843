package com.zendevia.player.common

/** The state a player reports to its state listeners. */
sealed class PlayerState {
    object Idle : PlayerState()

    object Prepared : PlayerState()

    object Buffering : PlayerState()

    object Ready : PlayerState()

    object Playing : PlayerState()

    /** Paused at [currentPosition] milliseconds. */
    data class Paused(val currentPosition: Long) : PlayerState()

    /** The playable ended; with [repeatMode] ONE it starts again. */
    data class Ended(val repeatMode: RepeatMode) : PlayerState()
}
