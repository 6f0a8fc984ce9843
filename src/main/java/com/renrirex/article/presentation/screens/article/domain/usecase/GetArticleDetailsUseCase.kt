/*
 * Starts loading an article's comment count and then its details, one after the other, returning
 * nothing to the caller.
 */
package com.renrirex.article.presentation.screens.article.domain.usecase

import com.renrirex.domain.repositories.ArticleDetailsRepository
import com.renrirex.domain.utils.CommentsProvider

import javax.inject.Inject

class GetArticleDetailsUseCase @Inject constructor(
    private val articleDetailsRepository: ArticleDetailsRepository,
    private val commentsProvider: CommentsProvider
) {
    /**
     * The first call must finish before the details request starts, so a thrown error there also
     * skips the details load.
     */
    suspend operator fun invoke(articleId: Long, alternativeEndpoint: Boolean = false) {
        commentsProvider.loadNumberOfComments(articleId)
        articleDetailsRepository.getArticleDetails(articleId, alternativeEndpoint)
    }
}
