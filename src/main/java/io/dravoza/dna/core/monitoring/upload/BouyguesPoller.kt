/*
 * Fetches the upload-throttling documents over HTTP and returns their bodies keyed by UTUrlType,
 * or null if any response is rejected. The request list is built once in the constructor, and each
 * poll sends those requests again through the call factory. OkHttp's enqueue callback is bridged
 * into a suspension, and each response is copied into a LoadedStringResponse. Results are then
 * checked in request order, and each request's position selects its UTUrlType key.
 */
package io.dravoza.dna.core.monitoring.upload

import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.LoadedStringResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class BouyguesPoller(private val callFactory: Call.Factory, uploadThrottlingStrategy: UploadThrottlingStrategy): Poller {

    /**
     * Built once and reused on every poll, with at most one request per UTUrlType value: with two
     * enum values, three urls give two requests and one url gives one.
     */
    private val requests  = uploadThrottlingStrategy.urls.take(UTUrlType.values().size).map { Request.Builder().get().url(it).build() }
    /**
     * A response passes only with a status below 400 and a body holding some non-whitespace text,
     * so both a 200 with a blank body and a 404 fail.
     */
    private val loadResponseOkCheck: (LoadedStringResponse) -> Boolean = { response -> response.code < 400 && response.body?.isNotBlank() == true}

    override suspend fun poll(): Map<UTUrlType, String>? {
        // Each request gets its own scope, which completes only once its async child is done
        val deferred = requests.map { request ->
            coroutineScope {
                // If getOrThrow throws for a failed result, the exception comes out of the
                // surrounding coroutineScope, so poll throws rather than returning null.
                async {
                    // A fresh Call is made on each poll because an OkHttp Call can be executed
                    // only once.
                    val mCall = callFactory.newCall(request)
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Request -> ${mCall.request()}", null, arrayOf(LogScope.HTTP))
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }
                    suspendCancellableCoroutine<ExecutionResult<LoadedStringResponse>> { continuation ->
                        continuation.invokeOnCancellation { mCall.cancel() }
                        mCall.enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                if (Logger.shouldLog(LogLevel.DEBUG)) {
                                    val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Exception while executing request -> ${call.request()}", e, arrayOf(LogScope.HTTP))
                                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                                }
                                continuation.resume(ExecutionResult.failure(e))
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                                        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Successful response -> $response", null, arrayOf(LogScope.HTTP))
                                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                                    }
                                    continuation.resume(
                                        ExecutionResult.success(response.use {
                                            LoadedStringResponse(
                                                it.request.url,
                                                it.code,
                                                it.headers,
                                                it.body?.contentType(),
                                                it.body?.string()
                                            )
                                        })
                                    )
                                } catch (e: Exception) {
                                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                                        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Exception while processing response -> $response", e, arrayOf(LogScope.HTTP))
                                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                                    }
                                    // Errors while reading the body, such as a stream cut off
                                    // mid-read, are reported the same way as a network failure.
                                    continuation.resume(ExecutionResult.failure(e))
                                }
                            }
                        })
                    }.getOrThrow().let { request to it }
                }
            }
        }

        val result = mutableMapOf<UTUrlType, String>()
        for ((idx, d) in deferred.withIndex()) {
            val (request, response) = d.await()
            // The result key comes from the request's position, so the urls must be listed in
            // UTUrlType order; urls beyond the last enum value are not requested.
            val urlType = UTUrlType.values()[idx]
            if (loadResponseOkCheck(response)) {
                response.body?.let { result[urlType] = it }
            } else {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[UPLOAD-TROT] UploadThrottler call failed for url -> ${request.url}", null, arrayOf(LogScope.HTTP))
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                }
                // One rejected response discards any bodies already collected, so the caller gets
                // null rather than a partial map.
                return null
            }
        }

        if (result.size != requests.size) {
            return null
        }
        return result
    }

}
