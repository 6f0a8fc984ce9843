/*
 * Carries one article's required body, source and media type, plus an optional headline, media
 * details and publish time.
 */
package com.renrirex.domain.models

data class ArticleBody(
    val headline: String?,
    val mediaUrl: String?,
    val mediaHtml: String?,
    val mediaType: ArticleMediaType,
    val mediaCaption: String?,
    val mediaCredit: String?,
    val body: String,
    val source: String,
    val publishedAt: Long?,
)
