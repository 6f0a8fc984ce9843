package io.dravoza.dna.core

import android.os.Looper

/**
 * Implemented by the host: what the SDK reads from, and sets on, the video player.
 */
interface PlayerInteractor {
    /** Current playback position in milliseconds. */
    fun playbackTime(): Long

    /** Buffered ranges in milliseconds. */
    fun loadedTimeRanges(): List<TimeRange>

    /** Target buffer length in seconds. */
    fun bufferTarget(): Double

    fun setBufferTarget(bufferTarget: Double)

    /** The looper of the player's thread, when player calls must be made on it; null otherwise. */
    fun looper(): Looper? = null
}
