/*
 * Moshi model for a response body whose required top-level "data" key holds a list of items.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeliveryApiResponse(
    @Json(name = "data")
    val data: List<ContentDeliveryApiDataResponse>
)
