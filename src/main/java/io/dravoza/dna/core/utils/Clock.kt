/*
 * Gives the current time in milliseconds, so callers can supply their own time source.
 */
package io.dravoza.dna.core.utils

interface Clock {
    fun currentTimeMillis(): Long
}
