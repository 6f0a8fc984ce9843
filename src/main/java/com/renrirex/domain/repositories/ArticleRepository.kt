/*
 * Resolves a URL string to an article id, with the id or a failure wrapped in Result.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.wrappers.Result

interface ArticleRepository {
    suspend fun getArticleId(url: String): Result<Long>
}
