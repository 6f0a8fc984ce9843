/*
 * Moshi model for a stream reply: stream and ads may be missing or null, but heartbeat must be
 * present or decoding fails.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamResponse(
    @Json(name = "stream")
    val stream: String?,
    @Json(name = "ads")
    val ads: AdsResponse?,
    @Json(name = "heartbeat")
    val heartbeat: Heartbeat,
)
