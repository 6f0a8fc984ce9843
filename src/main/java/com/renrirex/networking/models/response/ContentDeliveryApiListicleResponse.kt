/*
 * Wraps a listicle's entries, and items stays null, not empty, when the response omits the key.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeliveryApiListicleResponse(
    @Json(name = "items")
    val items: List<ContentDeliveryApiListicleItemResponse>? = null
)
