/*
 * One menu entry: title and type are required, while id, nested children and url may be absent or
 * null without failing the parse.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuResponse(
    @Json(name = "title") val title: String,
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: Long?,
    @Json(name = "children") val children: List<ChildrenResponse>?,
    @Json(name = "url") val url: String?
)
