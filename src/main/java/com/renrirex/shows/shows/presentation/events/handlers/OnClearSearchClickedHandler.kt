/*
 * Clears the search text. On OnClearSearchClicked it copies the holder's current UiComponentsState
 * with searchValue set to empty and writes it back, leaving the other fields unchanged. Every
 * other event is ignored.
 */
package com.renrirex.shows.shows.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.shows.shows.presentation.events.OnClearSearchClicked
import com.renrirex.shows.shows.presentation.state.ShowsState
import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolder

import javax.inject.Inject

class OnClearSearchClickedHandler @Inject constructor(
    private val showsUiComponentsStateHolder: ShowsUiComponentsStateHolder,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnClearSearchClicked -> showsUiComponentsStateHolder.let {
                // The cast requires the holder to hold a UiComponentsState; any other value
                // throws.
                it.update((it.screenState.value as ShowsState.UiComponentsState).copy(searchValue = ""))
            }

            else -> Unit
        }
    }
}
