/*
 * Turns an OnTestArticleClicked event into navigation to an article screen, passing the event's
 * article id and alternative endpoint, with null as the second Article argument.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.menu.presentation.events.OnTestArticleClicked
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnMediaEmbedArticleClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnTestArticleClicked -> {
                // Navigation runs inside the injected scope, so it never happens if that scope is
                // cancelled before the coroutine starts.
                viewModelScope.launch {
                    navigator.setDestination(
                        SharedDestinations.Article(
                            event.articleId,
                            null,
                            event.alternativeEndpoint,
                        )
                    )
                }
            }
        }
    }
}
