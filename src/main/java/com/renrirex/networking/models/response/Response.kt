/*
 * Holds a decoded JSON object carrying a stream string and a heartbeat.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds the JSON adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class Response (
  @Json(name = "stream") val stream: String,
  @Json(name = "heartbeat") val heartbeat: Heartbeat
)
