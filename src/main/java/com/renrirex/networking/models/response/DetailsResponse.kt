/*
 * Decodes a response whose "show" key fills the non-null stream property.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailsResponse(
    @Json(name = "show") val stream: ShowDetails,
)
