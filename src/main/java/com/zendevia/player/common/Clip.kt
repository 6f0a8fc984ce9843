package com.zendevia.player.common

import java.io.Serializable

/** The part of a video to play (-1 for no bound) and when its captions started, if they did. */
data class Clip(
    val startPositionInMillis: Long = -1,
    val endPositionInMillis: Long = -1,
    val startedCaptioningAt: Long? = null,
) : Serializable {
    companion object {
        fun emptyClip() = Clip()
    }
}
