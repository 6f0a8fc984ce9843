/*
 * On GetArticleLiked, takes one snapshot of the liked article ids from AuthDataStore. It then
 * records whether this article is among them as an entry in the likedArticles map of the shared
 * UiComponentsState. Entries for other articles are kept.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleLiked
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.AuthDataStore

import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GetArticleLikedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val articleUiComponentsStateHolder: ArticleUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is GetArticleLiked) {
            return
        }

        viewModelScope.launch {
            // first() reads the current set once. A later like or unlike does not update this
            // entry until the event is sent again.
            val likedArticleIds = authDataStore.likedArticleIds.first()
            // Stored ids are strings, so an articleId of 42 is looked up as "42".
            val liked = likedArticleIds.contains(event.articleId.toString())
            val data =
                HashMap((articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState).likedArticles)
            data[event.articleId] = liked
            // The state is read again here, so its other fields are current. likedArticles,
            // though, comes from the copy taken above.
            articleUiComponentsStateHolder.update(
                (articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState).copy(
                    likedArticles = data.toImmutableMap(),
                ),
            )
        }
    }
}
