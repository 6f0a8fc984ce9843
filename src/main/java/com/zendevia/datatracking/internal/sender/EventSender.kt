/*
 * Sends an event's requests one at a time, in list order, in a single pass: filter, build an
 * HttpRequest by request type, execute, then log the outcome. A failed send is only logged, and
 * the remaining requests are still sent.
 */
package com.zendevia.datatracking.internal.sender

import com.zendevia.authentication.Authenticator
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.log.TrackingLogger
import com.zendevia.datatracking.internal.request.BaseNabooEventRequest
import com.zendevia.datatracking.internal.request.PixelTrackingRequest
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.tracking.filter.TrackingFilter
import org.json.JSONObject

/**
 * Sends every request of an event that the tracking filter keeps: pixel requests as GET with their
 * properties as query parameters, API (naboo) requests as a JSON POST, both with the token's
 * headers; VAST URLs as a plain GET.
 */
internal class EventSender(
    private val httpClient: HttpClient,
    private val logger: TrackingLogger,
    private val authenticator: Authenticator,
    private val trackingFilter: TrackingFilter,
) {
    suspend fun send(event: TrackingEvent) {
        for (request in event.requests) {
            // Functional requests bypass the filter, while a non-functional one is skipped when
            // the tracking filter drops its event name.
            if (!request.isFunctional && trackingFilter.shouldDrop(request.eventName)) continue
            val builder = HttpRequest.Builder("").fullUrl(request.url).useCache(false)
            // The token is refreshed for each request. Pixel properties are turned into strings
            // for the query, while the naboo body keeps their JSON types through JSONObject.
            when (request) {
                is PixelTrackingRequest -> builder
                    .headers(authenticator.getRefreshedToken().buildHeaders())
                    .queryParameters(request.properties.mapValues { it.value.toString() })
                is BaseNabooEventRequest -> builder
                    .headers(authenticator.getRefreshedToken().buildHeaders() + ("Content-Type" to "application/json"))
                    .method(HttpRequest.Method.POST)
                    .doOutput(true)
                    .body(JSONObject(request.properties).toString())
                else -> builder
            }
            when (val state = httpClient.execute(builder.build())) {
                is RequestState.Success -> logger.v("Sent ${request.eventName}")
                is RequestState.Error -> logger.e("Sending ${request.eventName} failed", state.e)
            }
        }
    }
}
