/*
 * Wraps a single hwid string as a one-key JSON object.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterTagsRequest(
    @Json(name = "hwid") val hwid: String
)
