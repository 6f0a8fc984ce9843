/*
 * One named layout and its element list; both keys must be present and non-null for Moshi to parse
 * it.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutsConfigResponse(
    @Json(name = "elements") val elements: List<ElementResponse>,
    @Json(name = "layoutName") val layoutName: String
)
