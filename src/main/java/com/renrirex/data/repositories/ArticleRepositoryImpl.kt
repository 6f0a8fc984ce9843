/*
 * Implements ArticleRepository by passing the article-id lookup for a URL straight to
 * ArticleDetailsService and returning its Result unchanged, with no caching or mapping.
 */
package com.renrirex.data.repositories

import com.renrirex.data.service.ArticleDetailsService
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ArticleRepository

import javax.inject.Inject

class ArticleRepositoryImpl @Inject constructor(private val articleDetailsService: ArticleDetailsService) :
    ArticleRepository {
    override suspend fun getArticleId(url: String): Result<Long> {
        return articleDetailsService.getArticleId(url)
    }
}
