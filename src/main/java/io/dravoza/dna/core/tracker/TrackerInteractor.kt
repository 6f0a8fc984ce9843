/*
 * Turns JavaScript calls from a WebView into JSON POSTs to the tracker backend and reports each
 * outcome to a TrackerHandler. Each exposed method logs at debug level, cancels its previous job
 * of the same kind, and launches a coroutine in the injected context that sends its request
 * through executeZonedHttpRequest. Request URLs are built from the backendUrl of the
 * DnaCoroutineContext element, so that element must be present in the launched context. Three Job
 * fields hold the latest request of each kind, and close cancels all of them.
 */
package io.dravoza.dna.core.tracker

import okhttp3.MediaType.Companion.toMediaTypeOrNull

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.config.PeerIdNToken
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.executeZonedHttpRequest
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.addPathSegment
import io.dravoza.dna.core.utils.loadBodyString
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.sequences.Sequence
import kotlin.sequences.emptySequence
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

@DnaBean
class TrackerInteractor(
    internal val callFactory: Call.Factory,
    internal val trackerHandler: TrackerHandler,
    internal val delaySequence: Sequence<Long>,
    private val context: CoroutineContext,
    private val trackerPath: String,
    peerInfos: PeerIdNToken
) : PanamaInteractor, AutoCloseable {

    private val JSON = "application/json".toMediaTypeOrNull()

    /**
     * Each field keeps only the latest job of its endpoint, so a repeated call replaces an
     * in-flight request rather than running beside it.
     */
    private var askPeerRequest: Job? = null
    private var closeRequest: Job? = null
    private var trackerConnectionRequest: Job? = null

    internal val headers: Map<String, String>

    init {
        // authHTTPHeaderFromPeerToken yields a single name and value pair, so this map has one
        // entry, and all three endpoints send it.
        headers = mapOf(peerInfos.authHTTPHeaderFromPeerToken())
    }

    @Suppress("unused")
    @JavascriptInterface
    fun createConnection(requestBody: String) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[TRACKER] /init $requestBody", null, arrayOf(LogScope.MISC))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        // Cancelling first means only the newest /init response can reach connectionCreated.
        trackerConnectionRequest?.cancel()
        trackerConnectionRequest = GlobalScope.launch(context) {
            // The size passed is the body's length in characters, not its encoded byte count.
            trackerHandler.requestAttempt(requestBody.length)
            // The request is given as a lambda so it is built inside the coroutine, where
            // buildTrackerRequest can read the DnaCoroutineContext element.
            callFactory.executeZonedHttpRequest(delaySequence,
                { buildTrackerRequest("/init", headers, requestBody) },
                { response ->
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[TRACKER] /init $response", null, arrayOf(LogScope.MISC))
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }
                    when (response.code) {
                        200 -> response.loadBodyString().also {
                            if (Logger.shouldLog(LogLevel.DEBUG)) {
                                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[TRACKER] /init $it", null, arrayOf(LogScope.MISC))
                                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                            }
                            trackerHandler.connectionCreated(it)
                        }
                        else -> {
                            // Every status other than 200 counts as a failure, so a 204 or a
                            // redirect code is reported through requestFailure before the
                            // exception is raised to the HTTP helper.
                            trackerHandler.requestFailure()
                            throw UnexpectedResponseCodeException(message = "$response -> requestBody: $requestBody")
                        }
                    }
                })
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun askPeer(requestBody: String) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[TRACKER] /sources $requestBody", null, arrayOf(LogScope.MISC))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        askPeerRequest?.cancel()
        askPeerRequest = GlobalScope.launch(context) {
            trackerHandler.requestAttempt(requestBody.length)
            callFactory.executeZonedHttpRequest(delaySequence,
                { buildTrackerRequest("/sources", headers, requestBody) },
                { response ->
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[TRACKER] /sources $response", null, arrayOf(LogScope.MISC))
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }
                    when (response.code) {
                        200 -> response.loadBodyString().also {
                            if (Logger.shouldLog(LogLevel.DEBUG)) {
                                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[TRACKER] /sources $it", null, arrayOf(LogScope.MISC))
                                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                            }
                            trackerHandler.askPeerSuccess(it)
                        }
                        // A 401 is reported through askPeerFailure only, so it neither calls
                        // requestFailure nor throws to the helper.
                        401 -> trackerHandler.askPeerFailure()
                        else -> {
                            trackerHandler.requestFailure()
                            throw UnexpectedResponseCodeException(message = "$response -> requestBody: $requestBody")
                        }
                    }
                })
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun closeConnection(requestBody: String) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[TRACKER] /bye $requestBody", null, arrayOf(LogScope.MISC))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        // Saying goodbye drops any pending peer lookup, but an in-flight /init job is left
        // running.
        askPeerRequest?.cancel()
        closeRequest?.cancel()
        closeRequest = GlobalScope.launch(context) {
            trackerHandler.requestAttempt(requestBody.length)
            // The goodbye request is sent once, without retry delays
            callFactory.executeZonedHttpRequest(emptySequence(),
                { buildTrackerRequest("/bye", headers, requestBody) },
                { response ->
                    if (response.code == 400) {
                        // Only a 400 is treated as an error here, so any other status, including
                        // 5xx, ends the goodbye request quietly.
                        throw UnexpectedResponseCodeException(message = "$response -> requestBody: $requestBody")
                    }
                })
        }
    }

    /**
     * Cancelling the jobs does not send /bye, so the tracker is only told of the leave if
     * closeConnection ran first.
     */
    override fun close() {
        trackerConnectionRequest?.cancel()
        askPeerRequest?.cancel()
        closeRequest?.cancel()
    }

    internal suspend fun buildTrackerRequest(relativePath: String, headers: Map<String, String>, requestBody: String): Request {
        // The `!!` throws a NullPointerException when the coroutine context lacks
        // DnaCoroutineContext. For example, a relativePath of "/init" is added after trackerPath
        // on backendUrl.
        val url = coroutineContext[DnaCoroutineContext.Key]!!.run {
            backendUrl.addPathSegment(trackerPath, relativePath)
        }

        // With a content type that names no charset, OkHttp encodes the body as UTF-8.
        val requestBuilder = Request.Builder()
            .post(RequestBody.create(JSON, requestBody))

        // addHeader appends, so a duplicate header name would be sent twice rather than replaced.
        headers.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }

        return requestBuilder
            .url(url)
            .build()
    }

    /**
     * Returns a fixed identifier as required by the PanamaInteractor contract.
     */
    override fun name(): String = "TrackerInteractor"
}
