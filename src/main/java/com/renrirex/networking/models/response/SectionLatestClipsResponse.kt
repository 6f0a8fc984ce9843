/*
 * Describes one item of a section's latest-clips list, decoded from snake_case JSON by a
 * Moshi-generated adapter that binds each property to its key through @Json.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All eleven properties are non-null, so a missing or null key makes the generated adapter throw,
 * and badge must arrive as a JSON string.
 */
@JsonClass(generateAdapter = true)
data class SectionLatestClipsResponse(
    @Json(name = "post_id")
    val postId: Long,
    @Json(name = "post_type")
    val postType: String,
    @Json(name = "headline")
    val headline: String,
    @Json(name = "teaser_image_url")
    val teaserImageUrl: String,
    @Json(name = "section_label")
    val sectionLabel: String,
    @Json(name = "badge")
    val badge: String,
    @Json(name = "is_exclusive")
    val isExclusive: Boolean,
    @Json(name = "is_live")
    val isLive: Boolean,
    @Json(name = "is_analysis")
    val isAnalysis: Boolean,
    @Json(name = "is_breaking_news")
    val isBreakingNews: Boolean,
    @Json(name = "is_gbn_member")
    val isGbnMember: Boolean,
)
