/*
 * Contract for loading article details by id, optionally through an alternative endpoint, and for
 * resolving a URL to an article id.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.ArticleDetails
import com.renrirex.domain.models.wrappers.Result

interface ArticleDetailsService {
    suspend fun getArticleDetails(articleId: Long, alternativeEndpoint: Boolean = false): Result<ArticleDetails>
    suspend fun getArticleId(url: String): Result<Long>
}
