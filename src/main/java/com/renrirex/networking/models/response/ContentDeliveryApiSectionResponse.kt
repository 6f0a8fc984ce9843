/*
 * Moshi model for a section whose id and title are both optional, so absent keys become null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeliveryApiSectionResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "title")
    val title: String?
)
