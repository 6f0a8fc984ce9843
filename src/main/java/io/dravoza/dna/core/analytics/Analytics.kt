/*
 * Sends analytics payloads as authenticated JSON POST requests in the background. A subclass
 * supplies the body through buildRequestBody. buildAnalyticsRequest adds the data URL from the
 * calling coroutine's DnaCoroutineContext, extended by targetPath, and the auth header. send
 * builds the request on the caller's coroutine, then launches the HTTP call under a shared
 * supervisor, so close cancels any sends still running.
 */
package io.dravoza.dna.core.analytics

import okhttp3.MediaType.Companion.toMediaTypeOrNull

import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.executeHttpRequest
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.utils.addPathSegment
import java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT
import java.net.HttpURLConnection.HTTP_GATEWAY_TIMEOUT
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

abstract class Analytics(
    private val context: CoroutineContext,
    protected val callFactory: Call.Factory,
    protected val retryDelaySequence: Sequence<Long>,
    private val targetPath: String,
    private val authHeader: Pair<String, String>
): AutoCloseable {

    /**
     * Parent of every upload launched by send. As a SupervisorJob, one failed upload does not
     * cancel its siblings.
     */
    private val supervisor = SupervisorJob()

    override fun close() {
        supervisor.cancel()
    }

    protected abstract suspend fun buildRequestBody(): JSONObject

    /**
     * The calling coroutine must carry a DnaCoroutineContext. Without one, the !! throws
     * NullPointerException, which send catches.
     */
    internal suspend fun buildAnalyticsRequest(): Request {
        val requestBody = buildRequestBody().toString()
        val requestUrl = coroutineContext[DnaCoroutineContext.Key]!!.getDataUrl().addPathSegment(targetPath)
        Logger.d(LogScope.ANALYTICS) { "Analytics payload -> targetUrl:$targetPath requestBody:$requestBody" }

        return Request.Builder()
            .post(RequestBody.create(JSON, requestBody))
            .addHeader(authHeader.first, authHeader.second)
            .url(requestUrl)
            .build()
            .also { Logger.d(LogScope.ANALYTICS) { "Analytics request -> $it" } }
            .also { QALogging.Analytics.logAnalytics(this, it) }
    }

    /**
     * Returns once the upload is launched and does not wait for the response. The request is built
     * first, because the launched coroutine runs in context plus supervisor and may lack the
     * caller's DnaCoroutineContext.
     */
    open suspend fun send() {
        val request: Request
        try {
            request = buildAnalyticsRequest()
        } catch (e: Throwable) {
            // A failure while building the body or URL drops this event without logging or
            // retrying.
            return
        }

        GlobalScope.launch(context + supervisor) {
            callFactory.executeHttpRequest(retryDelaySequence, request) { response ->
                Logger.d(LogScope.ANALYTICS) { "Analytics response $response" }
                // Timeouts and server errors are reported as failures
                when(response.code){
                    // Only 408, 500, 503 and 504 are thrown to executeHttpRequest as failures.
                    // Every other code, including other 4xx and 5xx, passes without error.
                    HTTP_CLIENT_TIMEOUT, HTTP_INTERNAL_ERROR, HTTP_UNAVAILABLE,
                    HTTP_GATEWAY_TIMEOUT -> throw UnexpectedResponseCodeException("Analytics Request failed with response code "
                                + response.code)
                }
            }
        }
    }

    companion object{
        @JvmStatic
        val JSON = "application/json".toMediaTypeOrNull()
    }
}
