/*
 * Describes one section story item, decoded by a Moshi-generated adapter using the same JSON keys
 * as the latest-clips item.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * badge is typed Any, so Moshi accepts whatever JSON value arrives (a string stays a String, a
 * number becomes a Double, an object becomes a Map), yet every property is non-null and a missing
 * key still fails decoding.
 */
@JsonClass(generateAdapter = true)
data class SectionResponse(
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
    val badge: Any,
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
