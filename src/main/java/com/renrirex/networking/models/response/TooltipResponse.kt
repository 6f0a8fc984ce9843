/*
 * Moshi model for tooltip settings. Enabled, type and text are all nullable, so a missing key
 * gives null instead of an error.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TooltipResponse(
    @Json(name = "enabled") val enabled: Boolean?,
    @Json(name = "type") val type: String?,
    @Json(name = "text") val text: String?,
)
