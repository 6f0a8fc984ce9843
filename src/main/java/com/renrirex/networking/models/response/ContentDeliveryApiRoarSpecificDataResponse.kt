/*
 * Moshi model for four article flags read from snake_case JSON keys; each is nullable, so a
 * missing or null key parses to null instead of failing.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeliveryApiRoarSpecificDataResponse(
    @Json(name = "is_breaking_news")
    val isBreakingNews: Boolean?,
    @Json(name = "is_analysis")
    val isAnalysis: Boolean?,
    @Json(name = "is_exclusive")
    val isExclusive: Boolean?,
    @Json(name = "is_live")
    val isLive: Boolean?
)
