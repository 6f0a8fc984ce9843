/*
 * Keeps a time-weighted average of a value that changes in steps. Each add charges the old value
 * for the milliseconds it was held. get divides that sum by the time since the last get, then
 * clears it. Both methods lock on this instance, and the lock is reentrant, so get may call add.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock

class AtomicStaircaseLong(
    latestValue: Long,
    private val clock: Clock = SystemClock
) {
    @Volatile
    var metricSum = 0L

    @Volatile
    var latestValue = latestValue

    @Volatile
    var lastTime: Long = 0

    @Volatile
    var lastGetTime: Long = 0

    init {
        lastTime = clock.currentTimeMillis()
        lastGetTime = clock.currentTimeMillis()
    }

    fun add(latestValue: Long) {
        synchronized(this) {
            val currentTime = clock.currentTimeMillis()
            val elapsed = currentTime - lastTime
            // Accumulate the previous value weighted by how long it was held
            metricSum += elapsed * this.latestValue
            lastTime = currentTime
            this.latestValue = latestValue
        }
    }

    @Synchronized
    fun get(): Long {
        // Re-adding the current value closes the open interval, so the sum runs up to now.
        add(latestValue)
        val currentTime = clock.currentTimeMillis()
        val elapsed = currentTime - lastGetTime
        // Example: value 4 held 500 ms, then 2 held 500 ms, gives 3000 / 1000 = 3. With zero
        // elapsed time, the raw sum is returned.
        val output = if (elapsed == 0L) metricSum else metricSum / elapsed
        lastGetTime = currentTime
        metricSum = 0L
        return output
    }
}
