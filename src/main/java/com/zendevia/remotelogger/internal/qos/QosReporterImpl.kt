/*
 * report returns at once and does the upload in a coroutine on RequestFactory's scope. The
 * coroutine checks the tracking filter, builds a request from the properties, runs it through the
 * HTTP client and logs the outcome.
 */
package com.zendevia.remotelogger.internal.qos

import com.zendevia.authentication.Authenticator
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.RequestState
import com.zendevia.remotelogger.internal.QueryParametersGenerator
import com.zendevia.remotelogger.internal.RequestFactory
import com.zendevia.remotelogger.internal.qos.log.QosLogFormatter
import com.zendevia.remotelogger.qos.QosReporter
import com.zendevia.tracking.filter.TrackingFilter
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Sends each measurement as a `qos:<event>` request to the pixel host, unless tracking drops it. */
internal class QosReporterImpl(
    private val trackingFilter: TrackingFilter,
    private val parametersGenerator: QueryParametersGenerator,
    private val pixelBaseUrl: String,
    private val authenticator: Authenticator,
    private val httpClient: HttpClient,
    private val logFormatter: QosLogFormatter,
) : QosReporter {

    override fun report(eventName: String, properties: Map<String, Any>) {
        RequestFactory.scope.launch {
            // The filter is always asked with the fixed category "qos", never the event name, so a
            // drop decision covers every QoS event alike.
            if (trackingFilter.shouldDrop("qos")) return@launch
            // For eventName "startup" the path is "qos:startup". The properties map becomes a
            // JSONObject before the query parameters are generated from it.
            val request = RequestFactory.buildRequest(
                authenticator = authenticator,
                baseUrl = pixelBaseUrl,
                path = "qos:$eventName",
                queryParameters = parametersGenerator.buildQueryParameters(JSONObject(properties)),
            )
            // Both outcomes are only logged at debug level. Nothing is retried or returned to the
            // caller.
            when (val state = httpClient.execute(request)) {
                is RequestState.Error -> logFormatter.d { "QoS upload error -> ${state.message}" }
                is RequestState.Success -> logFormatter.d { "QoS upload successful -> $eventName" }
            }
        }
    }
}
