/*
 * Decodes a primary section's numeric id and title, and either one reads as null when its JSON
 * value is null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeliveryApiPrimarySectionResponse(
    @Json(name = "id") val id: Long?,
    @Json(name = "title") val title: String?
)
