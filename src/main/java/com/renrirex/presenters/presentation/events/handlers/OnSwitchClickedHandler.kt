/*
 * Stores the selected flag from an OnSwitchClicked event as isSwitchCheck in the holder's UI
 * components state. Events of any other type return without effect.
 */
package com.renrirex.presenters.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.presenters.presentation.events.OnSwitchClicked
import com.renrirex.presenters.presentation.state.PresentersState
import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder

import javax.inject.Inject

class OnSwitchClickedHandler @Inject constructor(
    private val presentersUiComponentsStateHolder: PresentersUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSwitchClicked) return
        // copy keeps searchValue and showFlavoredItems. The as cast throws if the holder's current
        // value is not a UiComponentsState.
        presentersUiComponentsStateHolder.update((presentersUiComponentsStateHolder.screenState.value as PresentersState.UiComponentsState).copy(isSwitchCheck = event.selected))
    }
}
