/*
 * Pairs one image's size-keyed values with an optional caption, decoded through Moshi.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * caption defaults to null when absent, but images has no default.
 */
@JsonClass(generateAdapter = true)
data class ContentDeliveryApiImage(
    @Json(name = "images")
    val images: ContentDeliveryApiDeliveryImages?,
    @Json(name = "caption")
    val caption: String? = null
)
