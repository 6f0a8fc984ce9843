/*
 * Moshi request body pairing an article_id with an action, both required strings.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeArticleRequest(
    @Json(name = "article_id") val articleId: String,
    @Json(name = "action") val action: String
)
