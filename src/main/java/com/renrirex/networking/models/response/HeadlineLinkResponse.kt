/*
 * Link attached to a headline; every field is nullable, so partial or empty objects still decode.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeadlineLinkResponse (
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "id") val id: Long?
)
