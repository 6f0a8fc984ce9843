/*
 * Records whether the article named by a GetArticleSaved event is among the user's saved articles,
 * storing the flag in the article screen state. Inside a coroutine on the injected scope, it reads
 * the repository's saved ids once, checks for the id, and writes a new state through the state
 * holder.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleSaved
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetArticleSavedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val articleUiComponentsStateHolder: ArticleUiComponentsStateHolder,
    private val userRepository: UserRepository
) : EventHandler {
    override fun handle(event: Event) {
        when (event) {
            is GetArticleSaved -> {
                viewModelScope.launch {
                    // Reads the current value once rather than collecting it, so ids saved after
                    // this point are not reflected until the event is handled again.
                    val savedArticlesIds = userRepository.savedArticlesIds.value
                    // Any non-success result counts as not saved; ids are stored as strings, so
                    // event.articleId is converted before the contains check, e.g. id 42 matches
                    // "42".
                    val isSaved = if (savedArticlesIds is Result.Success<List<String>>) {
                        savedArticlesIds.data.contains(event.articleId.toString())
                    } else {
                        false
                    }

                    // Copies the existing map so other articles' flags stay as they are and the
                    // previous state's map is not changed; the copy becomes an immutable map
                    // before it goes into the new state.
                    val newSavedArticles =
                        HashMap(articleUiComponentsStateHolder.screenState.value.savedArticles)
                    newSavedArticles[event.articleId] = isSaved
                    articleUiComponentsStateHolder.update(
                        state = articleUiComponentsStateHolder.screenState.value
                            .copy(savedArticles = newSavedArticles.toImmutableMap())
                    )
                }
            }
        }
    }
}
