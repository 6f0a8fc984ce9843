/*
 * Heartbeat settings: enabled and interval are required, while a missing url decodes as null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Heartbeat(
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "interval") val interval: Int,
    @Json(name = "url") val url: String?
)
