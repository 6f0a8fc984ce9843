/*
 * Forwards log lines aimed at the remote target to a diagnostics endpoint as HTTP GET requests.
 * appendLog maps the log level to a severity. It then launches on RequestFactory's IO scope, where
 * it asks the tracking filter whether to drop the event, builds query parameters through
 * QueryParametersGenerator, builds an authenticated request and executes it. The outcome is only
 * reported through the formatter's debug output.
 */
package com.zendevia.remotelogger.internal

import com.zendevia.authentication.Authenticator
import com.zendevia.logger.LogAppender
import com.zendevia.logger.LogFilter
import com.zendevia.logger.LogLevel
import com.zendevia.logger.LogTarget
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.remotelogger.Severity
import com.zendevia.remotelogger.internal.log.LogFormatter
import com.zendevia.tracking.filter.TrackingFilter
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class RemoteLogAppender(
    private val trackingFilter: TrackingFilter,
    private val queryParametersGenerator: QueryParametersGenerator,
    private val pixelBaseUrl: String,
    private val authenticator: Authenticator,
    private val httpClient: HttpClient,
    private val logger: LogFormatter,
) : LogAppender {

    /**
     * Only the target is checked; level, message and throwable never affect whether this appender
     * accepts a log.
     */
    override val filter: LogFilter = LogFilter { target: LogTarget, _: LogLevel, _: String, _: Throwable? ->
        target == LogTarget.REMOTE
    }

    override fun appendLog(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        // The three lowest levels collapse into INFO, WARN becomes WARNING, and ERROR and ASSERT
        // both become CRITICAL.
        val severity = when (level) {
            LogLevel.VERBOSE -> Severity.INFO
            LogLevel.DEBUG -> Severity.INFO
            LogLevel.INFO -> Severity.INFO
            LogLevel.WARN -> Severity.WARNING
            LogLevel.ERROR -> Severity.CRITICAL
            LogLevel.ASSERT -> Severity.CRITICAL
        }

        // appendLog returns right away; the drop check, token refresh and network call all run
        // later on the shared IO scope.
        RequestFactory.scope.launch {
            if (trackingFilter.shouldDrop("diagnostics")) {
                return@launch
            }

            val eventProperties = JSONObject().apply {
                put("severity", severity.value)
                // A message that parses as a JSON object is nested as an object; any other text,
                // for example "boom", is kept as a plain string.
                put("message", try {  JSONObject(message)} catch (exception: org.json.JSONException) {message})
            }
            val queryParameters = queryParametersGenerator.buildQueryParameters(eventProperties)
            val request = RequestFactory.buildRequest(
                authenticator = authenticator,
                baseUrl = pixelBaseUrl,
                path = "diagnostics:android_embed_sdk",
                queryParameters = queryParameters
            )
            sendRequest(request)
        }
    }

    private suspend fun sendRequest(
        request: HttpRequest,
    ) {
        // Errors and successes are both only logged at debug level with the final URL, and nothing
        // is thrown back to the caller.
        when (val state = httpClient.execute(request)) {
            is RequestState.Error -> logger.d { "Remote logger error -> ${state.message} ${request.getFinalUrl("")}" }
            is RequestState.Success -> logger.d { "Remote logger successful -> ${state.value} ${request.getFinalUrl("")}" }
        }
    }
}
