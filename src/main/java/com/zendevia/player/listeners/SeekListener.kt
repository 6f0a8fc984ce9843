package com.zendevia.player.listeners

fun interface SeekListener {
    /** Playback jumped to [position] milliseconds. */
    fun onPositionDiscontinuity(position: Long)
}
