/*
 * Runs OkHttp calls as cancellable suspend functions and retries them using a sequence of delays
 * in milliseconds. Each attempt goes through executeCancellably, which enqueues the call, turns
 * its outcome into an ExecutionResult and cancels the call if the coroutine is cancelled. Both
 * retry loops stop on success or on a failure that is not retryable. Before each wait they report
 * a retryable failure to the context's CoroutineExceptionHandler. The zoned variant rebuilds the
 * request before each retry and restarts the delay sequence when the URL changes.
 */
package io.dravoza.dna.core.http.circuitbreaker

import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.io.IOException
import javax.net.ssl.SSLException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.io.use
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Makes one attempt plus one retry per element of retryStrategy. With delays 100 and 200, a
 * failure that stays retryable gives three attempts, then a RetryExhaustedException that carries
 * the last exception.
 */
internal suspend fun <T> Call.Factory.executeHttpRequest(
    retryStrategy: Sequence<Long>,
    request: Request,
    block: (Response) -> T
): ExecutionResult<T> {
    val retryIterator = retryStrategy.iterator()
    var requestResult = this.executeCancellably(request, block)

    while (true) {
        if (requestResult.isSuccess) return requestResult
        // Failures other than IOException or BackendRequestException are returned unchanged,
        // including most exceptions thrown by block.
        if (requestResult.shouldNotRetry) return requestResult
        if (requestResult.shouldRetry && retryIterator.hasNext().not()) return ExecutionResult.failure(
            RetryExhaustedException(
                message = request.toString(),
                cause = requestResult.exceptionOrNull()
            )
        )

        // A failure is reported here only when another attempt follows; the final failure is
        // returned instead.
        requestResult.exceptionOrNull()?.let { exception ->
            coroutineContext[CoroutineExceptionHandler]?.handleException(
                coroutineContext,
                exception
            )
        }
        val delay = retryIterator.next()
        delay(delay)
        // Stops retrying if the coroutine is no longer active after the wait.
        if (coroutineContext.isActive.not()) break
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        requestResult = this.executeCancellably(request, block)
    }

    // Reached only through the break above; no cause is attached to this exception.
    return ExecutionResult.failure(RetryExhaustedException(message = request.toString()))
}

/**
 * Same retry loop as executeHttpRequest, but the request comes from requestFactory, which is
 * called again after every wait.
 */
internal suspend fun <T> Call.Factory.executeZonedHttpRequest(
    retryStrategy: Sequence<Long>,
    requestFactory: suspend () -> Request,
    block: (Response) -> T
): ExecutionResult<T> {

    // Precondition: the caller's coroutine context must hold a DnaCoroutineContext, otherwise
    // IllegalArgumentException is thrown before any request is built.
    if (coroutineContext[DnaCoroutineContext.Key] == null)
        throw IllegalArgumentException("You tried to execute a Zoned http request but the backend context was missing")

    var request = requestFactory()

    var retryIterator = retryStrategy.iterator()
    var requestResult = this.executeCancellably(request, block)

    while (true) {
        if (requestResult.isSuccess) return requestResult
        if (requestResult.shouldNotRetry) return requestResult
        if (requestResult.shouldRetry && retryIterator.hasNext().not()) return ExecutionResult.failure(
            RetryExhaustedException(
                message = request.toString(),
                cause = requestResult.exceptionOrNull()
            )
        )

        requestResult.exceptionOrNull()?.let { exception ->
            coroutineContext[CoroutineExceptionHandler]?.handleException(
                coroutineContext,
                exception
            )
        }
        val delay = retryIterator.next()
        delay(delay)

        val newRequest = requestFactory()
        // Only a changed URL replaces the request; if only headers or body differ, the earlier
        // request is sent again. With delays 100 and 200, a URL switch after the first wait makes
        // both delays available again.
        if (newRequest.url != request.url) {
            // reset retry strategy on zone switch
            retryIterator = retryStrategy.iterator()
            request = newRequest
        }

        if (coroutineContext.isActive.not()) break
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        requestResult = this.executeCancellably(request, block)
    }

    return ExecutionResult.failure(RetryExhaustedException(message = request.toString()))
}

// Logs a debug message in the backend scope; the message is only built when debug logging is enabled
private inline fun logBackendDebug(e: Throwable? = null, message: () -> String) {
    val scopes = arrayOf(LogScope.BACKEND)
    if (Logger.shouldLog(LogLevel.DEBUG)) {
        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, message(), e, scopes)
        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
    }
}

/**
 * Bridges OkHttp's callback-based enqueue to a suspend call; the coroutine resumes from whichever
 * callback OkHttp invokes.
 */
private suspend fun <T> Call.Factory.executeCancellably(
    request: Request,
    block: (Response) -> T
): ExecutionResult<T> {
    return suspendCancellableCoroutine { cont ->
        val call = this.newCall(request)
        logBackendDebug { "Request -> $request" }
        // Cancelling the coroutine cancels the underlying call; exceptions thrown while cancelling
        // are swallowed.
        cont.invokeOnCancellation {
            try {
                logBackendDebug { "Cancelling request -> $request" }
                call.cancel()
            } catch (e: Exception) {
                // failures while cancelling are ignored
            }
        }

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                logBackendDebug(e) { "Exception while executing request -> ${call.request()}" }
                // An SSLException becomes a BackendSslException, which shouldRetry treats as
                // retryable, like any other IOException.
                cont.resume(
                    if (e is SSLException) ExecutionResult.failure(
                        BackendSslException(
                            message = "Url: $request"
                        )
                    )
                    else ExecutionResult.failure(e)
                )
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    logBackendDebug { "Successful response -> $response" }
                    // block runs on OkHttp's callback thread, and use closes the response after
                    // block returns or throws, so block must read everything it needs from the
                    // body.
                    cont.resume(
                        ExecutionResult.success(response.use(block))
                    )
                } catch (e: Exception) {
                    logBackendDebug { "Exception while processing response -> $response" }
                    // Any exception from block becomes a failure; only IOException or
                    // BackendRequestException subclasses such as InvalidResponseBodyException lead
                    // to a retry.
                    cont.resume(ExecutionResult.failure(e))
                }
            }
        })
    }
}
