/*
 * Implements ArticleScreenProvider by passing all three arguments unchanged to ArticleScreenImpl.
 * It sets LocalBlueTextWhiteInDark to true around that call.
 */
package com.renrirex.article.presentation.screens.article.api

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.renrirex.article.api.ArticleScreenProvider
import com.renrirex.article.presentation.screens.article.presentation.ArticleScreenImpl
import com.renrirex.resources.ui.theme.LocalBlueTextWhiteInDark
import javax.inject.Inject

class ArticleScreenProviderImpl @Inject constructor() : ArticleScreenProvider {
    @Composable
    override fun ArticleScreen(
        articleId: Long,
        primarySectionId: Long?,
        alternativeEndpoint: Boolean,
    ) {
        // The provided value applies only inside this lambda. Content outside the article screen
        // keeps whatever value its own composition supplies.
        CompositionLocalProvider(LocalBlueTextWhiteInDark provides true) {
            ArticleScreenImpl(
                articleId,
                primarySectionId,
                alternativeEndpoint,
            )
        }
    }
}
