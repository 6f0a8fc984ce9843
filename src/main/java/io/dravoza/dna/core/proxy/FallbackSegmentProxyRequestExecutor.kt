/*
 * Serves a media segment by downloading it from upstream through OkHttp and writing the bytes back
 * to the client stream. The `accept` method admits a URL only while the atomic `enabled` flag is
 * set and the stream format recognises it as a segment. The `execute` method builds the request
 * with `ProxyRequestFactory`, enqueues it, and suspends until the OkHttp callback resumes the
 * coroutine with an `ExecutionResult`. Only 200 or 206 responses carry a body; with no segment,
 * nothing is written and false is returned. Cancelling the coroutine cancels the HTTP call.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.analytics.CdnAnalyticsReporter
import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendSegment
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FallbackSegmentProxyRequestExecutor(
        private val callFactory: Call.Factory,
        private val proxyRequestFactory: ProxyRequestFactory,
        private val streamFormat: StreamFormat,
        private val cdnAnalyticsReporter: CdnAnalyticsReporter,
        initiallyEnabled: Boolean
) : ProxyRequestExecutor {
    /**
     * Atomic so that a `setEnabled` call made on one thread is visible to `accept` on another
     * without extra locking.
     */
    private val enabled = AtomicBoolean(initiallyEnabled)

    fun setEnabled(value: Boolean) {
        enabled.set(value)
    }

    /**
     * Both checks must pass, so while disabled every URL is refused whatever its format.
     */
    override fun accept(url: String) = enabled.get() && streamFormat.isSegmentUrl(url)

    @Throws(IOException::class)
    override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
        if (Logger.shouldLog(LogLevel.INFO)) {
            val log = Logger.logBuilder.makeFullLog(
                    LogLevel.INFO,
                    "[SEGMENT] Fallback segment endpoint for -> ${request.uri}",
                    null,
                    arrayOf(LogScope.BINARY, LogScope.HTTP)
            )
            Logger.sink.write(LogLevel.INFO, "[DNA]", log)
        }
        // An `UnsupportedEncodingException` from URL building propagates out of `execute` before
        // any call is created; it is a subclass of `IOException`, which matches the declared
        // throws.
        val okHttpRequest = proxyRequestFactory.buildRegularRequest(request)
        val okHttpCall = callFactory.newCall(okHttpRequest)
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "Request -> ${okHttpCall.request()}",
                    null,
                    arrayOf(LogScope.HTTP)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }

        // Turns OkHttp's asynchronous callback into a suspend point: the coroutine stays suspended
        // until `onFailure` or `onResponse` calls `resume`.
        val executionResult = suspendCancellableCoroutine<ExecutionResult<ByteArray?>> { cont ->
            cont.invokeOnCancellation {
                try {
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(
                                LogLevel.DEBUG,
                                "Cancelling request -> ${okHttpCall.request()}",
                                null,
                                arrayOf(LogScope.HTTP)
                        )
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }
                    okHttpCall.cancel()
                } catch (e: Exception) { /* NO-OP */ }
            }

            okHttpCall.enqueue(object : Callback {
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
                        // `use` closes the response whether or not the body is read, so the
                        // connection is released for every status. For example, 206 partial
                        // content is read like 200, while 404 gives `success(null)`.
                        val body = response.use {
                            if (it.code == 200 || it.code == 206) {
                                it.body?.bytes()
                            } else {
                                null
                            }
                        }
                        cont.resume(ExecutionResult.success(body))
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
        // A success that carries a null body (a status other than 200 or 206) yields null here,
        // which leads to the false return below.
        val segment = executionResult.getOrNull()

        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "[SEGMENT] Fallback segment endpoint segment return size -> ${segment?.size}",
                    null,
                    arrayOf(LogScope.BINARY, LogScope.HTTP)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }

        // Only non-empty segments are counted; a 0-byte body is skipped. For example, a
        // 524288-byte segment is reported as 524288L.
        segment?.size?.takeIf { it > 0 }?.let {
            cdnAnalyticsReporter.addCdnSegmentFallbackDownloaded(it.toLong())
        }

        // An empty but non-null segment is still sent. The result is whatever `sendSegment`
        // reports, honouring the client's keep-alive.
        return if (segment != null) {
            stream.sendSegment(request.keepAlive(), segment)
        } else {
            false
        }
    }
}
