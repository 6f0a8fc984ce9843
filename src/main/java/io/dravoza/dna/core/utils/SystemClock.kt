/*
 * Answers Clock with System.currentTimeMillis, wall time since the epoch.
 */
package io.dravoza.dna.core.utils

/**
 * The wall clock.
 */
internal object SystemClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
