/*
 * Wraps a single required image string for an article.
 */
package com.renrirex.domain.models

data class ArticleImageInfo(
    val image: String,
)
