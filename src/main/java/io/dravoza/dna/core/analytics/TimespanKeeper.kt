/*
 * Tracks the session length from construction. For each analytics type, it also tracks the time
 * since that type was last reset, using a separate Timer on the shared clock.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.analytics.AnalyticsType.CONTROL
import io.dravoza.dna.core.analytics.AnalyticsType.STATS
import io.dravoza.dna.core.analytics.AnalyticsType.TRAFFIC
import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock

class TimespanKeeper(private val clock: Clock = SystemClock) {

    private val startTime = clock.currentTimeMillis()

    fun sessionDuration(): Long = clock.currentTimeMillis() - startTime

    private val trafficTimer = Timer(clock)
    private val statsTimer = Timer(clock)
    private val controlTimer = Timer(clock)

    /**
     * For example, if STATS was reset at 10000 and this is queried at 13000, it returns 3000. The
     * other types' timers are not affected.
     */
    fun timespan(type: AnalyticsType): Long {
        val timer = when (type) {
            TRAFFIC -> trafficTimer
            STATS -> statsTimer
            CONTROL -> controlTimer
        }
        return timer.elapsedMillis()
    }

    fun reset(type: AnalyticsType) {
        when (type) {
            TRAFFIC -> trafficTimer.reset()
            STATS -> statsTimer.reset()
            CONTROL -> controlTimer.reset()
        }
    }

    /**
     * Restarts all three timers but leaves startTime alone, so sessionDuration keeps counting from
     * construction.
     */
    fun resetAll() {
        reset(CONTROL)
        reset(STATS)
        reset(TRAFFIC)
    }

}
