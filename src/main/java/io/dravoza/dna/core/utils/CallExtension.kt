/*
 * Suspending wrappers that run an OkHttp call asynchronously and wait for it without blocking a
 * thread. Each one logs the request, registers a cancellation handler that aborts the call, and
 * then enqueues the call with a callback. That callback's onFailure or onResponse resumes the
 * coroutine with an ExecutionResult. executeCancellably hands the open response to a
 * caller-supplied block and returns the wrapped result. loadStringCancellably copies the status,
 * headers, content type and whole body text into a LoadedStringResponse and passes the result
 * through getOrThrow. Each log message is built only when DEBUG logging is enabled.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * crossinline is required because block runs inside the anonymous Callback on an OkHttp thread,
 * where a non-local return from the caller is impossible. Failures come back as ExecutionResult
 * values rather than thrown exceptions.
 */
internal suspend inline fun <T> Call.executeCancellably(crossinline block: Response.() -> T): ExecutionResult<T> {
    // The shouldLog check keeps the request's string form from being built when DEBUG output is
    // off.
    if (Logger.shouldLog(LogLevel.DEBUG)) {
        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Request -> ${request()}", null, arrayOf(LogScope.HTTP))
        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
    }

    // The coroutine stays suspended until one of the callback methods calls resume; cancelling the
    // coroutine in the meantime triggers the handler registered next.
    return suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation {
            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "Cancellation requested by the caller for request -> ${request()}",
                    null,
                    arrayOf(LogScope.HTTP)
                )
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            try {
                cancel()
            } catch (t: Throwable) {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    val log = Logger.logBuilder.makeFullLog(
                        LogLevel.DEBUG,
                        "Exception when canceling the request -> ${request()}",
                        null,
                        arrayOf(LogScope.HTTP)
                    )
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                }

                cont.resumeWithException(t)
            }
        }

        // enqueue returns at once and runs the request on OkHttp's dispatcher threads, so both
        // callback methods run off the coroutine's thread.
        enqueue(object : Callback {
            // Connection errors, timeouts and a call aborted by the cancellation handler all
            // arrive here as an IOException.
            override fun onFailure(call: Call, e: IOException) {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    val log = Logger.logBuilder.makeFullLog(
                        LogLevel.DEBUG,
                        "Exception while executing request -> ${call.request()}",
                        e,
                        arrayOf(LogScope.HTTP)
                    )
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                }

                cont.resume(ExecutionResult.failure(e))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(
                            LogLevel.DEBUG,
                            "Successful response -> $response",
                            null,
                            arrayOf(LogScope.HTTP)
                        )
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }

                    // use closes the response and frees its connection even when block throws, so
                    // block must finish reading the body before it returns. Any HTTP status, for
                    // example 404, reaches this point and counts as a success unless block throws.
                    val result = response.use { block.invoke(it) }
                    cont.resume(ExecutionResult.success(result))
                } catch (e: Exception) {
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(
                            LogLevel.DEBUG,
                            "Exception while processing response -> $response",
                            e,
                            arrayOf(LogScope.HTTP)
                        )
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }

                    cont.resume(ExecutionResult.failure(e))
                }
            }
        })
    }
}

/**
 * Loads the whole response as text. Unlike executeCancellably, it does not return the
 * ExecutionResult; the result is passed through getOrThrow at the end.
 */
suspend fun Call.loadStringCancellably(): LoadedStringResponse {
    if (Logger.shouldLog(LogLevel.DEBUG)) {
        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Request -> ${request()}", null, arrayOf(LogScope.HTTP))
        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
    }

    // The explicit type argument fixes the continuation's result as
    // ExecutionResult<LoadedStringResponse>, which getOrThrow is then called on.
    return suspendCancellableCoroutine<ExecutionResult<LoadedStringResponse>> { cont ->
        cont.invokeOnCancellation {
            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "Cancellation requested by the caller for request -> ${request()}",
                    null,
                    arrayOf(LogScope.HTTP)
                )
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            try {
                cancel()
            } catch (t: Throwable) {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    val log = Logger.logBuilder.makeFullLog(
                        LogLevel.DEBUG,
                        "Exception when canceling the request -> ${request()}",
                        null,
                        arrayOf(LogScope.HTTP)
                    )
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                }

                cont.resumeWithException(t)
            }
        }

        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    val log = Logger.logBuilder.makeFullLog(
                        LogLevel.DEBUG,
                        "Exception while executing request -> ${call.request()}",
                        e,
                        arrayOf(LogScope.HTTP)
                    )
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                }

                cont.resume(ExecutionResult.failure(e))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(
                            LogLevel.DEBUG,
                            "Successful response -> $response",
                            null,
                            arrayOf(LogScope.HTTP)
                        )
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }

                    // contentType is read before string(), and both run inside use, because the
                    // body can be consumed only once and not after the response is closed. A
                    // response with a null body gives a null mediaType and a null body.
                    val result = response.use {
                        LoadedStringResponse(
                            url = it.request.url,
                            code = it.code,
                            headers = it.headers,
                            mediaType = it.body?.contentType(),
                            body = it.body?.string()
                        )
                    }
                    cont.resume(ExecutionResult.success(result))
                } catch (e: Exception) {
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(
                            LogLevel.DEBUG,
                            "Exception while processing response -> $response",
                            e,
                            arrayOf(LogScope.HTTP)
                        )
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }

                    cont.resume(ExecutionResult.failure(e))
                }
            }
        })
    }.getOrThrow()
}
