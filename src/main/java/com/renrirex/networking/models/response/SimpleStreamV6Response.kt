/*
 * Moshi envelope that unwraps the required "response" object into a V6Response and its sections.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleStreamV6Response(
    @Json(name = "response")
    val response: V6Response,
)
