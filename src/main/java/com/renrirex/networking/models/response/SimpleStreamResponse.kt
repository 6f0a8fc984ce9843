/*
 * Moshi envelope that unwraps the required "response" object into a StreamResponse.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleStreamResponse(
    @Json(name = "response")
    val response: StreamResponse,
)
