/*
 * Moshi model of a response body, with NetworkingError nested under the "errors" key.
 */
package com.renrirex.networking.models.wrappers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * traceId and errors are non-null and have no defaults, so parsing fails if either is missing or
 * null.
 */
@JsonClass(generateAdapter = true)
data class NetworkingResponseWrapper(
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "status") val status: Int?,
    @Json(name = "traceId") val traceId: String,
    @Json(name = "errors") val errors: NetworkingError
)
