/*
 * Moshi envelope that unwraps the "response" key into a DetailsResponse; that key must be present
 * and non-null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleStreamDetailsResponse(
    @Json(name = "response")
    val response: DetailsResponse,
)
