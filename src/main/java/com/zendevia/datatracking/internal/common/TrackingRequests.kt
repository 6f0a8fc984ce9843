/*
 * Builds pixel requests and attaches them to a tracking event's request list. Each add helper
 * creates a BasePixelEventRequest, runs the caller's lambda on it to fill it, and then appends it
 * to the event's requests. createRequests instead maps a list of URLs to AnonymousEventRequest
 * values under one name.
 */
package com.zendevia.datatracking.internal.common

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.request.AnonymousEventRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope

internal fun TrackingEvent.addRequest(
    requestName: String,
    requestLambda: (PixelRequestScope) -> Unit = NoOpRequestLambda
) {
    BasePixelEventRequest(requestName).also {
        // The lambda runs before the add, so the request is already filled in when it joins the
        // list.
        requestLambda(it)
        requests.add(it)
    }
}

/**
 * A null list gives an empty list, never null, and each URL becomes one request with the same
 * name.
 */
internal infix fun List<String>?.createRequests(requestName: String) = this?.map {
    AnonymousEventRequest(requestName, it, false)
} ?: emptyList()

@JvmName("createRequestsOf")
internal fun createRequests(urls: List<String>?, requestName: String) = urls.createRequests(requestName)

/** Adds a pixel request named [eventName], filled by [requestLambda]. */
internal fun TrackingEvent.addPixelRequest(
    eventName: String,
    requestLambda: PixelRequestScope.() -> Unit = NoOpRequestLambda,
) {
    BasePixelEventRequest(eventName).also {
        requestLambda(it)
        requests.add(it)
    }
}

/** As above, sent under track version [trackVersion]. */
internal fun TrackingEvent.addPixelRequest(eventName: String, requestLambda: PixelRequestScope.() -> Unit, trackVersion: Int) =
    addPixelRequest(eventName) {
        // The track_version parameter is put after the caller's lambda has run.
        requestLambda()
        (this as BasePixelEventRequest).putParam("track_version", trackVersion)
    }

@JvmName("addPixelRequestTo")
internal fun addPixelRequest(
    eventType: TrackingEvent,
    eventName: String,
    requestLambda: BasePixelEventRequest.() -> Unit = {},
) = eventType.addPixelRequest(eventName) { requestLambda(this as BasePixelEventRequest) }
