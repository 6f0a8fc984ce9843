package com.zendevia.datatracking.internal.request

/** One HTTP request of a tracking event. A functional request is sent whatever the tracking level. */
interface TrackingRequest {
    val eventName: String
    val url: String
    val properties: Map<String, Any>
    val isFunctional: Boolean
}

/** What a pixel request's builder block may add. */
interface PixelRequestScope {
    fun putEventProperty(key: String, value: Any)

    fun putEventProperties(payload: Map<String, Any?>)
}

/** A request to the pixel host, its properties sent as query parameters. */
internal interface PixelTrackingRequest : TrackingRequest, PixelRequestScope
