/*
 * Gives JavaScript a download bridge: getBinaryData builds a GET request, runs it through the
 * OkHttp call factory, copies the body into pooled byte chunks, adds them to the binary data store
 * and reports success or failure through HttpRequestHandler. Each request runs as its own
 * coroutine under one shared SupervisorJob, so one failing download leaves the others running. The
 * job is kept in a map under its request id until it ends. abort cancels one job, which also
 * cancels its OkHttp call, while close cancels every job at once.
 */
package io.dravoza.dna.core.http

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.binary.store.ChunkPool
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.codeDescription

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

// Writes a debug log in the HTTP scope, building the message only when debug logging is enabled
private inline fun logHttpDebug(throwable: Throwable? = null, message: () -> String) {
    val level = LogLevel.DEBUG
    if (Logger.shouldLog(level)) {
        val log = Logger.logBuilder.makeFullLog(level, message(), throwable, arrayOf(LogScope.HTTP))
        Logger.sink.write(level, "[DNA]", log)
    }
}

@DnaBean
internal class HttpRequestInteractor(
        private val callFactory: Call.Factory,
        private val httpRequestHandler: HttpRequestHandler,
        private val binaryDataStore: BinaryDataStore,
        private val requestFactory: RequestFactory,
        private val context: CoroutineContext,
        private val chunkPool: ChunkPool
) : PanamaInteractor, AutoCloseable {

    /**
     * Parent of every request coroutine, so cancelling it in close stops them all.
     */
    private val supervisor = SupervisorJob()
    /**
     * Running jobs by request id; a duplicate id replaces the earlier entry.
     */
    private val store = ConcurrentHashMap<String, Job>()

    @JavascriptInterface
    fun getBinaryData(requestId: String, url: String, encodedHeaders: String) {
        // The job starts lazily so that it is put into the store first; with an eager start it
        // could finish and remove its id before being inserted, leaving a stale entry.
        GlobalScope.launch(context + supervisor, start = CoroutineStart.LAZY) {
            val request = try {
                requestFactory.buildGetRequest(url, encodedHeaders)
            } catch (e: Exception) {
                // A request that cannot be built is reported as 502 and never reaches the network.
                httpRequestHandler.unsuccessfulResponse(requestId, HttpURLConnection.HTTP_BAD_GATEWAY, "${e::class.java.name}: ${e.message}")
                store.remove(requestId)
                return@launch
            }
            try {

                // Turns OkHttp's async callback into a suspending call; outcomes come back wrapped
                // in ExecutionResult and are unwrapped by getOrThrow.
                val binaryData = suspendCancellableCoroutine<ExecutionResult<BinaryData>> { cont ->
                    callFactory.newCall(request).apply {
                        logHttpDebug { "Request -> ${request()}" }
                        // An abort or close cancels the coroutine, and this cancels the in-flight
                        // call.
                        cont.invokeOnCancellation { cancel() }
                        enqueue(object : Callback {

                            override fun onFailure(call: Call, e: IOException) {
                                logHttpDebug(e) { "Exception while executing request -> ${call.request()}" }
                                cont.resume(ExecutionResult.failure(e))
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    logHttpDebug { "Successful response -> $response" }
                                    val binaryData = response.use {
                                        // Only 200 and 206 count as success. Any other code throws
                                        // inside use, so the response is still closed, and the
                                        // exception carries the body text or codeDescription when
                                        // there is no body.
                                        if (it.code != HttpURLConnection.HTTP_OK && it.code != HttpURLConnection.HTTP_PARTIAL) {
                                            throw UnexpectedCdnResponseCodeException( it.request, it.code, it.body?.string() ?: codeDescription(it.code))
                                        }

                                        val body = it.body!!
                                        val buffers = loadResponseBody(body)
                                        BinaryData(chunks = buffers, size = body.contentLength().toInt())
                                    }
                                    // If the coroutine was cancelled before this resume takes
                                    // effect, the lambda returns the chunks to the pool.
                                    cont.resume(ExecutionResult.success(binaryData)) { chunkPool.recycle(binaryData.chunks) }
                                } catch (e: Exception) {
                                    logHttpDebug(e) { "Exception while processing response -> $response" }
                                    cont.resume(ExecutionResult.failure(e))
                                }
                            }
                        })
                    }
                }.getOrThrow()

                binaryDataStore.add(binaryData)
                // Runs only after the data is stored, so JS receives an id it can look up.
                httpRequestHandler.successfulResponse(requestId, binaryData.id, binaryData.size)
            } catch (cancellationException: CancellationException) {
                // The request was aborted, nothing is reported back
            } catch (codeException: UnexpectedCdnResponseCodeException) {
                // The CDN's own status code and body are passed on to JS unchanged.
                coroutineContext[CoroutineExceptionHandler]
                        ?.handleException(coroutineContext, codeException)

                httpRequestHandler.unsuccessfulResponse(requestId, codeException.code, codeException.body)
            } catch (e: SocketTimeoutException) {
                coroutineContext[CoroutineExceptionHandler]
                        ?.handleException(coroutineContext, CdnRequestException("CDN request exception", "Request:$request", e))
                // Timeouts map to 504 and other failures to 502, each wrapped as
                // CdnRequestException for the handler.
                httpRequestHandler.unsuccessfulResponse(requestId, HttpURLConnection.HTTP_GATEWAY_TIMEOUT, "${e::class.java.name}: ${e.message}")
            } catch (e: Exception) {
                coroutineContext[CoroutineExceptionHandler]
                        ?.handleException(coroutineContext, CdnRequestException("CDN request exception", "Request:$request", e))
                httpRequestHandler.unsuccessfulResponse(requestId, HttpURLConnection.HTTP_BAD_GATEWAY, "${e::class.java.name}: ${e.message}")
            } finally {
                // Runs on every outcome, including an abort, so finished jobs leave the map.
                store.remove(requestId)
            }
        }.also { store[requestId] = it; it.start() }
    }

    @JavascriptInterface
    fun abort(requestId: String) {
        // Removing first makes an unknown or finished id a no-op; the cancellation is caught
        // silently, so nothing is reported to JS.
        store.remove(requestId)?.cancel()
    }

    override fun close() {
        supervisor.cancel()
        store.clear()
    }

    @Throws(IOException::class)
    private fun loadResponseBody(body: ResponseBody): Array<ByteBuffer?> {
        val contentLength = body.contentLength()
        // OkHttp reports an unknown length as -1, and the chunk array is sized up front, so
        // unknown or over-Int lengths are rejected.
        if (contentLength < 0 || contentLength > Int.MAX_VALUE) {
            throw IOException("Invalid response content length: $contentLength")
        }
        val buffers = chunkPool.allocate(contentLength.toInt())
        try {
            var received = 0L
            // Each borrowed chunk is read until it is full or a read returns no bytes. It is then
            // flipped through Buffer so its limit marks the bytes read, which avoids ByteBuffer's
            // covariant flip, missing on older runtimes.
            body.source().let { source ->
                buffers.forEachIndexed { index, _ ->
                    chunkPool.borrow()
                            .apply { while (hasRemaining() && source.read(this) > 0) Unit }
                            .apply { (this as Buffer).flip() }
                            .also {
                                buffers[index] = it
                                received += it.remaining()
                            }
                }
            }
            // For example, a connection that closes after 1000 of 4096 bytes fails here instead of
            // yielding truncated data.
            if (received != contentLength) {
                throw IOException("Incomplete response body: received $received of $contentLength bytes")
            }
            return buffers
        } catch (e: Exception) {
            // Chunks already borrowed go back to the pool before rethrowing, and onResponse then
            // resumes with a failure.
            chunkPool.recycle(buffers)
            throw e
        }
    }

    override fun name() = "HttpRequestInteractor"
}
