/*
 * Toggles whether the author description is expanded each time OnAuthorExpand arrives and ignores
 * any other event. It runs on the caller's thread, reads the current UiComponentsState from the
 * holder and writes back a copy with only authorDescExpanded flipped.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers

import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorExpand
import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler

import javax.inject.Inject

class OnAuthorExpandHandler @Inject constructor(
    private val authorUiComponentStateHolder: AuthorUiComponentStateHolder
) : EventHandler {

    override fun handle(event: Event) {
        if (event is OnAuthorExpand) {
            // Requires UiComponentsState; any other screen state makes the cast throw.
            val currentState = (authorUiComponentStateHolder.screenState.value as AuthorState.UiComponentsState)
            authorUiComponentStateHolder.update(currentState.copy(authorDescExpanded = !currentState.authorDescExpanded))
        }
    }

}
