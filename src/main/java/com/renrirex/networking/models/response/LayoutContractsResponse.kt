/*
 * Layout contract holding a sections URL, menu entries and layout configs; all three are required,
 * so a missing or null key fails parsing.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutContractsResponse(
    @Json(name = "sectionsURL") val sectionsURL: String,
    @Json(name = "menu") val menu: List<MenuResponse>,
    @Json(name = "layoutsConfig") val layoutsConfig: List<LayoutsConfigResponse>
)
