@file:JvmName("SafeContinuationKt")

package com.zendevia.network.websocket.internal

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns null once timeMillis elapses, cancelling the suspension. A null value of T cannot be
 * told apart from a timeout.
 */
internal suspend inline fun <T> safeSuspendCancellableCoroutine(
    timeMillis: Long,
    crossinline block: (SafeContinuation<T>) -> Unit,
): T? {
    return withTimeoutOrNull(timeMillis) { safeSuspendCancellableCoroutine(block) }
}

internal suspend inline fun <T> safeSuspendCancellableCoroutine(
    crossinline block: (SafeContinuation<T>) -> Unit,
): T =
    suspendCancellableCoroutine { cancellableContinuation ->
        val safeContinuation = SafeContinuation(cancellableContinuation)
        block(safeContinuation)
    }
