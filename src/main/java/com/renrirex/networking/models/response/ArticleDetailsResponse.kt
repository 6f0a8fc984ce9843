/*
 * Models the full JSON for one article as Moshi decodes it, with nested author, image, section and
 * label objects and an ordered list of body blocks, each decoded as an ArticleBodyResponse.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter throws a JsonDataException when "id" or "sections" is missing or null,
 * because only those two are non-null. Every other key may be absent, and an absent "body" yields
 * null rather than an empty list.
 */
@JsonClass(generateAdapter = true)
data class ArticleDetailsResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "post_url")
    val postUrl: String?,
    @Json(name = "post_type")
    val postType: String?,
    @Json(name = "headline")
    val headline: String?,
    @Json(name = "subheadline")
    val subHeadline: String?,
    @Json(name = "image_info")
    val imageInfo: ArticleImageInfoResponse?,
    @Json(name = "video_url")
    val videoUrl: String?,
    @Json(name = "image_caption")
    val imageCaption: String?,
    @Json(name = "image_credit")
    val imageCredit: String?,
    @Json(name = "tldr")
    val tldr: String?,
    @Json(name = "author")
    val author: ArticleAuthorResponse?,
    @Json(name = "created_ts")
    val createdTs: Long?,
    @Json(name = "updated_ts")
    val updatedTs: Long?,
    @Json(name = "primary_section")
    val primarySection: ArticlePrimarySectionResponse?,
    @Json(name = "sections")
    val sections: List<ArticleSectionsResponse>,
    @Json(name = "labels")
    val labels: ArticleLabelsResponse?,
    @Json(name = "body")
    val body: List<ArticleBodyResponse>?,
    @Json(name = "sensitive_content")
    val sensitiveContent: Boolean?,
)
