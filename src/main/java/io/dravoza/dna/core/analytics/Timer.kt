/*
 * Measures the milliseconds since construction or the last reset, using an injectable clock. Both
 * methods are synchronized, so a reset never interleaves with a read.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock

class Timer(private val clock: Clock = SystemClock) {

    @Volatile
    private var lastTime = clock.currentTimeMillis()

    @Synchronized
    fun elapsedMillis(): Long = clock.currentTimeMillis() - lastTime

    @Synchronized
    fun reset() {
        lastTime = clock.currentTimeMillis()
    }
}
