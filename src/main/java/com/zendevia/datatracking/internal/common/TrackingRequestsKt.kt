package com.zendevia.datatracking.internal.common

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.request.AnonymousEventRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope

internal fun TrackingEvent.addRequest(
    requestName: String,
    requestLambda: (PixelRequestScope) -> Unit = NoOpRequestLambda
) {
    // The lambda runs before the add, so requests only receives requests the caller has already
    // configured.
    BasePixelEventRequest(requestName).also {
        requestLambda(it)
        requests.add(it)
    }
}

/**
 * A null list gives an empty list, not null. Each string becomes one request under the same
 * requestName.
 */
internal fun List<String>?.createRequests(requestName: String) = this?.map {
    AnonymousEventRequest(requestName, it, false)
} ?: emptyList()
