/*
 * Models one block of an article's body as Moshi decodes it, with each snake_case JSON key mapped
 * to a camelCase property.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a key that is absent or null decodes to null and never makes the
 * generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class ArticleBodyResponse(
    @Json(name = "headline")
    val headline: String?,
    @Json(name = "media_url")
    val mediaUrl: String?,
    @Json(name = "media_html")
    val mediaHtml: String?,
    @Json(name = "media_type")
    val mediaType: String?,
    @Json(name = "media_caption")
    val mediaCaption: String?,
    @Json(name = "media_credit")
    val mediaCredit: String?,
    @Json(name = "body")
    val body: String?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "published_at")
    val publishedAt: Long?,
)
