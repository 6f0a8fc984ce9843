/*
 * Ignores every event except GetArticleDetails. For that event it launches the details use case
 * with the article id and the alternative endpoint on the injected scope. handle returns at once,
 * and this class never touches screen state itself.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.domain.usecase.GetArticleDetailsUseCase
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleDetails
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetArticleDetailsHandler @Inject constructor(
    private val getArticleDetails: GetArticleDetailsUseCase,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is GetArticleDetails) {
            return
        }
        viewModelScope.launch {
            getArticleDetails(event.articleId, event.alternativeEndpoint)
        }
    }
}
