/*
 * Reads four optional boolean flags from a JSON object; each is null when its key is absent or
 * null, so callers must pick their own default.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleLabelsResponse(
    @Json(name = "is_analysis")
    val isAnalysis: Boolean?,

    @Json(name = "is_breaking_news")
    val isBreakingNews: Boolean?,

    @Json(name = "is_exclusive")
    val isExclusive: Boolean?,

    @Json(name = "is_live")
    val isLive: Boolean?
)
