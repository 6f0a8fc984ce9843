/*
 * Contract for loading one article's details. getArticleDetails returns nothing, so callers read
 * the article, its layouts and the layout contract from StateFlows, each value wrapped in Result.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.ArticleDetails
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface ArticleDetailsRepository {
    val articleDetails: StateFlow<Result<ArticleDetails>>
    /**
     * Layouts are held in a map keyed by Long, so several can be present at once, each with its
     * own Result.
     */
    val articleDetailsLayouts: StateFlow<Map<Long, Result<ArticleDetailsLayout>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>
    suspend fun getArticleDetails(articleId: Long, alternativeEndpoint: Boolean = false)
}
