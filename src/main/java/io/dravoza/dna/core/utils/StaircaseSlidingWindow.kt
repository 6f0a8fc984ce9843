/*
 * Treats each value passed to update as a step that holds until the next update, and returns the
 * time-weighted average of those steps over a recent window capped at expiration. update closes
 * the previous step. computeAverage stretches the last step to now, drops older steps for good,
 * and clips the first kept step to the window start.
 */
package io.dravoza.dna.core.utils

internal class StaircaseSlidingWindow(private val expiration: Long, private val clock: Clock = SystemClock) {

    private var records = mutableListOf<Record>()

    fun computeAverage(window: Long = SystemClock.currentTimeMillis()): Double {
        if (records.isEmpty()) {
            return 0.0
        }

        val currentTime = clock.currentTimeMillis()

        val windowStartTime = Math.max(
            currentTime - Math.min(window, expiration),
            records.first().timestamp
        )

        // Calculate duration to forecast
        records.last().duration = currentTime - records.last().timestamp

        // Filter out oldest records
        val activeIndex = records.indexOfLast { it.timestamp <= windowStartTime }
        // Keeps the last record that starts at or before the window start, because its step still
        // covers that start. For example, take values 2 at 0 and 4 at 10, with now 20 and window
        // 15: the start is 5, both records stay, and the first is clipped to 5, so the average is
        // (2·5+4·10)/15.
        records = records.drop(Math.max(activeIndex, 0)).toMutableList()
        if (records.isEmpty()) {
            return 0.0
        }

        val duration = currentTime - windowStartTime
        // Zero when now equals the window start, for example with window 0. Returning here avoids
        // dividing by zero.
        if (duration == 0L) {
            return 0.0
        }

        if (records.size == 1) {
            records.first().duration = currentTime - windowStartTime
        } else {
            records.first().duration = records[1].timestamp - windowStartTime
        }

        // Compute average
        var res = 0.0
        records.forEach {
            res += it.value * it.duration / duration
        }

        return res
    }

    fun update(value: Double) {
        val timestamp = clock.currentTimeMillis()
        if (records.isNotEmpty()) {
            records.last().duration = timestamp - records.last().timestamp
        }
        records.add(Record(value, timestamp))
    }
}
