/*
 * Forwards an exception to the CoroutineExceptionHandler in the scope's or current coroutine's
 * context, dropping it silently when none is installed.
 */
package io.dravoza.dna.core.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

fun CoroutineScope.handleException(e: Exception) {
    coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)
}

suspend fun handleException(e: Exception) {
    coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)
}

/**
 * Any Exception thrown by function is reported that way instead of thrown, and the receiver is
 * returned either way.
 */
suspend inline fun <T> T.safeAlso(function: suspend (T) -> Unit): T {
    try {
        function(this)
    } catch (e: Exception) {
        handleException(e)
    }

    return this
}
