/*
 * Builds lazy sequences of retry delays: jittered geometric growth capped at a maximum, one
 * constant delay repeated forever, a fixed count of equal delays, or linear growth capped at a
 * maximum.
 */
package io.dravoza.dna.core.http.circuitbreaker

import java.util.Random

fun endlessSequence(initialDelay: Long, maxDelay: Long, minFactor: Double, maxFactor: Double): Sequence<Long> {
    // The factor is drawn once per sequence
    val factor = Random().nextDouble() * (maxFactor - minFactor) + minFactor
    return generateSequence(initialDelay) {
        // Each delay is the previous one times the factor, truncated by toLong and capped. For
        // example, 1000 with factor 1.5 and max 3000 gives 1000, 1500, 2250, 3000, 3000, and so
        // on.
        Math.min((it * factor).toLong(), maxDelay)
    }
}

fun endlessSequence(initialDelay: Long): Sequence<Long> = generateSequence(initialDelay) { it }

fun countedSequence(maxRetryCount: Int, retryDelay: Long): Sequence<Long> = sequence {
    for (i in 0.until(maxRetryCount))
        yield(retryDelay)
}

fun trafficAnalyticsSequence(initial: Long, max: Long, step: Long): Sequence<Long> =
        generateSequence(initial) { (it + step).coerceAtMost(max) }
