package io.dravoza.dna.core.analytics

import kotlin.coroutines.CoroutineContext
import okhttp3.Call

/**
 * Shared logic for per-payload processing analytics.
 * Periodic analytics are only send on a regular basis,
 * based on a count that occur at each call of send.
 */
abstract class PeriodicAnalytics(
        private val periodCount: Int,
        context: CoroutineContext,
        callFactory: Call.Factory,
        retryDelaySequence: Sequence<Long>,
        targetPath: String,
        authHeader: Pair<String, String>) : Analytics(
        context,
        callFactory,
        retryDelaySequence,
        targetPath,
        authHeader
), AutoCloseable {
    private var periods: Int = 0

    override suspend fun send() {
        periods += 1
        // Only every periodCount-th call reaches super.send(). With 3, calls 3, 6 and 9 send. A
        // periodCount of 0 makes the modulo throw ArithmeticException.
        if (periods % periodCount == 0) {
            super.send()
        }
    }
}
