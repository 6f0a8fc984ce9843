/*
 * Paces a loop by the delays in a sequence. It keeps a running deadline so that time spent between
 * ticks is taken off the next wait.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock
import kotlin.sequences.Sequence

class Ticker(
    delay: Sequence<Long>,
    private val clock: Clock = SystemClock,
    private val block: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }
) {

    private val it: Iterator<Long> = delay.iterator()
    private var deadline = clock.currentTimeMillis()

    suspend fun tick() {
        val nowMillis = clock.currentTimeMillis()
        val drift = (nowMillis - deadline).coerceAtLeast(0)
        // This throws once the sequence is exhausted, so callers should check hasNext first.
        val millis = it.next()
        val blockMillis = (millis - drift).coerceAtLeast(0)
        // For example, with a period of 1000, deadline 0 and now 2300, the block is 0 and the
        // remainder is 300. It waits 700 and sets the deadline to 2000, then to 3000.
        if (blockMillis == 0L && millis != 0L) {
            // Running late: wait until the next period boundary instead
            val remainder = (nowMillis - deadline) % millis
            val newBlock = millis - remainder
            deadline = nowMillis + newBlock - millis
            block(newBlock)
        } else {
            block(blockMillis)
        }
        deadline += millis
    }

    operator fun hasNext(): Boolean = it.hasNext()
}
