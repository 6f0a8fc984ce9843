/*
 * Stores the switch position. On OnSwitchClicked it copies the holder's current UiComponentsState
 * with isSwitchCheck set to event.selected and writes it back. Other events do nothing.
 */
package com.renrirex.shows.shows.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.shows.shows.presentation.events.OnSwitchClicked
import com.renrirex.shows.shows.presentation.state.ShowsState
import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolder

import javax.inject.Inject

class OnSwitchClickedHandler @Inject constructor(
    private val showsUiComponentsStateHolder: ShowsUiComponentsStateHolder,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnSwitchClicked -> showsUiComponentsStateHolder.let {
                // The value is copied, not toggled, so repeating an event with selected = true
                // keeps the switch true. The cast fails if the holder holds another state type.
                it.update(
                    (it.screenState.value as ShowsState.UiComponentsState).copy(
                        isSwitchCheck = event.selected
                    )
                )
            }

            else -> Unit
        }
    }
}
