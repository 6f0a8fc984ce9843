/*
 * Moshi model wrapping an optional "images" object; a missing key leaves images null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeliveryApiTeaserImage(
    @Json(name = "images")
    val images: ContentDeliveryApiDeliveryImages?
)
