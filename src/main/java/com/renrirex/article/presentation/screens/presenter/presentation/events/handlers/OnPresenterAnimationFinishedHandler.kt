/*
 * Marks the presenter favourite animation as already shown once the screen reports that it has
 * finished. handle ignores other events. In a coroutine it reads the holder's current screen
 * state, copies it with the status set to AlreadyShown and writes it back through update, so every
 * other field keeps its value.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers

import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterAnimationFinished
import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnPresenterAnimationFinishedHandler @Inject constructor(
    private val presenterUiComponentStateHolder: PresenterUiComponentStateHolder,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnPresenterAnimationFinished) return

        viewModelScope.launch {
            presenterUiComponentStateHolder.apply {
                // The cast assumes the holder currently exposes a UiComponentsState; any other
                // state type throws ClassCastException inside the launched coroutine.
                val prevState = screenState.value as PresenterState.UiComponentsState
                update(
                    state = prevState.copy(
                        presenterFavouriteAnimationShownStatus = AnimationShownStatus.AlreadyShown
                    )
                )
            }
        }
    }
}
