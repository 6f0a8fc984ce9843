/*
 * Fetches article details and resolves article URLs to ids over the network, returning each
 * outcome as a domain Result. Each call runs its endpoint request inside requestWrapper from
 * NetworkingService and maps the response with a mapper. Any exception other than cancellation
 * becomes Result.Error through errorHandler.
 */
package com.renrirex.networking.services

import com.renrirex.networking.config.BaseUrls
import com.renrirex.data.service.ArticleDetailsService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.ArticleDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.ArticleDetailsEndpoint
import com.renrirex.networking.mappers.ArticleDetailsMapper
import com.renrirex.networking.mappers.ArticleIdMapper
import com.renrirex.networking.services.base.NetworkingService

import java.util.concurrent.CancellationException

import javax.inject.Inject

class ArticleDetailsServiceImpl @Inject constructor(
    private val articleDetailsMapper: ArticleDetailsMapper,
    private val articleIdMapper: ArticleIdMapper,
    private val articleDetailsEndpoint: ArticleDetailsEndpoint,
    private val errorHandler: ErrorHandler,
) : NetworkingService(), ArticleDetailsService {

    /**
     * The flag only chooses which endpoint method is called; both responses go through the same
     * mapper, so they must share one response type.
     */
    override suspend fun getArticleDetails(articleId: Long, alternativeEndpoint: Boolean): Result<ArticleDetails> {
        return try {
            Result.Success(
                (
                    if (alternativeEndpoint) {
                        requestWrapper { articleDetailsEndpoint.getAlternativeArticleDetails(articleId) }
                    } else {
                        requestWrapper { articleDetailsEndpoint.getArticleDetails(articleId) }
                    }
                    ).let(articleDetailsMapper::mapToDomainModel)
            )
        } catch (cause: Exception) {
            // Rethrowing cancellation keeps a cancelled coroutine cancelled instead of reporting
            // it as an ordinary Result.Error.
            if (cause is CancellationException) {
                throw cause
            }
            Result.Error(errorHandler.getError(cause))
        }
    }

    override suspend fun getArticleId(url: String): Result<Long> {
        return try {
            Result.Success(
                requestWrapper {
                    // The endpoint receives the path, not the full URL.
                    articleDetailsEndpoint.getArticleId(
                        url.getArticlePathFromUrl()
                    )
                }.let(articleIdMapper::map)
            )
        } catch (cause: Exception) {
            if (cause is CancellationException) {
                throw cause
            }
            Result.Error(errorHandler.getError(cause))
        }
    }

    /**
     * removePrefix returns the string unchanged when it does not start with BaseUrls.content, so a
     * URL from another host is passed on whole; BaseUrls.content followed by "a/b" yields "a/b".
     */
    private fun String.getArticlePathFromUrl(): String {
        return removePrefix(BaseUrls.content)
    }
}
