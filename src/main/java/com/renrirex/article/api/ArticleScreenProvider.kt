/*
 * Contract for a composable article screen, keyed by article ID and options.
 */
package com.renrirex.article.api

import androidx.compose.runtime.Composable

interface ArticleScreenProvider {
    @Composable
    fun ArticleScreen(
        articleId: Long,
        primarySectionId: Long?,
        alternativeEndpoint: Boolean,
    )
}
