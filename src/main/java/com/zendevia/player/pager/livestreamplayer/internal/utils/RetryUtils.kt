/*
 * Runs a suspending block with a per-attempt timeout and retries it up to maxRetries times,
 * doubling the wait between attempts. The first successful result returns at once, and after the
 * last failed attempt the most recent failure is rethrown.
 */
package com.zendevia.player.pager.livestreamplayer.internal.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * Cancellation is rethrown at once and never retried; an attempt's timeout and any other failure are retried.
 */
@Suppress("RethrowCaughtException", "SwallowedException")
internal suspend fun <T> retryWithTimeout(
    timeoutMs: Long,
    maxRetries: Int = 3,
    initialDelayMs: Long = 1000,
    block: suspend () -> T
): T {
    var lastException: Throwable? = null
    repeat(maxRetries) { attempt ->
        try {
            return withTimeout(timeoutMs) { block() }
        } catch (e: TimeoutCancellationException) {
            // This catch must come before the CancellationException one, because a timeout is
            // itself a CancellationException and would otherwise be rethrown without a retry.
            lastException = e
            if (attempt + 1 < maxRetries) {
                // With initialDelayMs 1000 and three retries, the waits are 1000 ms and then 2000
                // ms, and no wait follows the final attempt.
                delay(initialDelayMs * (1 shl attempt)) // exponential backoff
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            lastException = e
            if (attempt + 1 < maxRetries) {
                delay(initialDelayMs * (1 shl attempt)) // exponential backoff
            }
        }
    }
    // If maxRetries is zero or less, repeat runs nothing and the RuntimeException is thrown.
    throw lastException ?: RuntimeException("Retry failed with unknown error")
}
