/*
 * Coroutine exception handler that passes every uncaught coroutine exception to the
 * ErrorAggregator. It is keyed as CoroutineExceptionHandler so coroutines can pick it up from
 * their context.
 */
package io.dravoza.dna.core.context

import io.dravoza.dna.core.error.ErrorAggregator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class DnaCoroutineExceptionHandler(
    private val errorAggregator: ErrorAggregator
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        errorAggregator.error(exception)
    }
}
