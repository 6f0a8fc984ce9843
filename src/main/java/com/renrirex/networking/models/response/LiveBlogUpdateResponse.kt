/*
 * Live blog update signal; with no @Json names, JSON keys must match channel and timestamp
 * exactly.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveBlogUpdateResponse(
    val channel: String,
    val timestamp: Long
)
