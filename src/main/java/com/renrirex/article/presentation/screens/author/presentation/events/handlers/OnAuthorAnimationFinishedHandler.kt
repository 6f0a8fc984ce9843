/*
 * Reacts to OnAuthorAnimationFinished by setting the favourite animation status in the author
 * screen's UI state to AlreadyShown, so the animation counts as played; any other event is
 * ignored. The update runs in a coroutine on the injected scope. It reads the holder's state when
 * the coroutine runs and writes back a copy with only that field changed.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers

import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorAnimationFinished
import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnAuthorAnimationFinishedHandler @Inject constructor(
    private val authorUiComponentStateHolder: AuthorUiComponentStateHolder,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        if (event is OnAuthorAnimationFinished) {
            viewModelScope.launch {
                // Requires the state to be UiComponentsState; any other state makes this cast
                // throw.
                val state = authorUiComponentStateHolder.screenState.value as AuthorState.UiComponentsState
                authorUiComponentStateHolder.update(
                    state.copy(
                        authorFavouriteAnimationShownStatus = AnimationShownStatus.AlreadyShown
                    )
                )
            }
        }
    }

}
