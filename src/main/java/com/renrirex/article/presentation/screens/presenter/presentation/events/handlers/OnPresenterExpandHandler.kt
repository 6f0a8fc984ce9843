/*
 * Toggles whether the presenter description is expanded on each OnPresenterExpand event. It runs
 * synchronously on the caller's thread, copying the holder's current UiComponentsState with that
 * one flag inverted.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers

import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterExpand
import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler

import javax.inject.Inject

class OnPresenterExpandHandler @Inject constructor(
    private val presenterUiComponentStateHolder: PresenterUiComponentStateHolder
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnPresenterExpand) return

        presenterUiComponentStateHolder.run {
            val prevState = screenState.value as PresenterState.UiComponentsState

            // Each event inverts the value read just before it: false becomes true, and a second
            // event turns it back to false.
            update(state = prevState.copy(presenterDescExpanded = !prevState.presenterDescExpanded))
        }
    }
}
