package com.zendevia.player.common

import java.io.Serializable

/**
 * The part of a video to play, in milliseconds; -1 on both ends plays it whole.
 * [startedCaptioningAt] is set once captions were turned on.
 */
data class Clip(
    val startPositionInMillis: Long,
    val endPositionInMillis: Long,
    val startedCaptioningAt: Long? = null,
) : Serializable {
    companion object {
        fun emptyClip(): Clip = Clip(-1L, -1L)
    }
}
