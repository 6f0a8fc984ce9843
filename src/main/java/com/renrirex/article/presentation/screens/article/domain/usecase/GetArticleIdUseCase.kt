/*
 * Resolves an article URL to its numeric ID by delegating to ArticleRepository, passing its Result
 * through unchanged.
 */
package com.renrirex.article.presentation.screens.article.domain.usecase

import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ArticleRepository

import javax.inject.Inject

class GetArticleIdUseCase @Inject constructor(
    private val articleIdRepository: ArticleRepository,
) {
    suspend operator fun invoke(url: String): Result<Long> = articleIdRepository.getArticleId(url)
}
