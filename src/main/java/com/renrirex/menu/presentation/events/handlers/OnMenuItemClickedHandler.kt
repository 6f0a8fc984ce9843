/*
 * Records the clicked menu item in the menu UI state holder by copying the current state with the
 * item as its first field.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.menu.presentation.events.OnMenuItemClicked
import com.renrirex.menu.presentation.state.MenuState
import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolder

import javax.inject.Inject

class OnMenuItemClickedHandler @Inject constructor(
    private val menuUiComponentsStateHolder: MenuUiComponentsStateHolder,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnMenuItemClicked -> {
                // Assumes the screen already holds UiComponentsState; any other state makes this
                // cast throw ClassCastException.
                val currentState = menuUiComponentsStateHolder.screenState.value as MenuState.UiComponentsState

                // All other fields of the copy keep their current values.
                menuUiComponentsStateHolder.update(
                    currentState.copy(
                        event.item
                    )
                )
            }
        }
    }
}
