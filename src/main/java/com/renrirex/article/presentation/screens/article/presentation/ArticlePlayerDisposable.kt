/*
 * Compose effect result that pauses the article's videos when the effect leaves composition, but
 * only for the page that was current.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

import com.renrirex.api.PlayerProvider
import com.renrirex.domain.models.ArticleDetailsLayout

class ArticlePlayerDisposable(
    private val isCurrentPage: Boolean,
    private val player: PlayerProvider,
    private val playerKey: Int,
    private val articleDetailsLayout: ArticleDetailsLayout,
    private val castStateDelegate: State<*>,
) : DisposableEffectResult {
    override fun dispose() {
        // isCurrentPage is captured when the object is built, so a page that became current later
        // will not pause on dispose.
        if (isCurrentPage) {
            // The cast state is read at dispose time, giving the player the connection state as it
            // is at teardown.
            val castState = castStateDelegate.articlePageCastState()
            player.pauseAllVideosForArticle(playerKey, articleDetailsLayout.articleId, castState.castConnectionState)
        }
    }
}
