/*
 * Opens a link tapped inside an article, either in the app or in the browser. The URL is passed to
 * GetArticleIdUseCase; if that returns an article id, the Navigator is sent to that article's
 * destination, and otherwise the same URL is handed to OpenUrlInBrowserUseCase.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.domain.usecase.GetArticleIdUseCase
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.usecases.OpenUrlInBrowserUseCase
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnArticleLinkClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val getArticle: GetArticleIdUseCase,
    private val openUrlInBrowser: OpenUrlInBrowserUseCase,
    private val navigator: Navigator
) : EventHandler {
    override fun handle(event: Event) {
        when (event) {
            is OnArticleLinkClicked -> {
                viewModelScope.launch {
                    val articleId = getArticle.invoke(event.url)
                    // Any result other than Success, failures included, falls back to the browser,
                    // so a link that cannot be resolved to an article still opens.
                    when (articleId) {
                        is Result.Success -> {
                            navigator.setDestination(SharedDestinations.Article(articleId.data, null))
                        }

                        else -> {
                            openUrlInBrowser.invoke(event.url)
                        }
                    }
                }
            }
        }
    }
}
