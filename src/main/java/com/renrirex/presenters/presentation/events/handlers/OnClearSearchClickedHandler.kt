/*
 * Clears the search text when a clear-search click arrives. It copies the holder's current UI
 * components state, sets searchValue to empty, and leaves the other fields unchanged.
 */
package com.renrirex.presenters.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.presenters.presentation.events.OnClearSearchClicked
import com.renrirex.presenters.presentation.state.PresentersState
import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder

import javax.inject.Inject

class OnClearSearchClickedHandler @Inject constructor(
    private val presentersUiComponentsStateHolder: PresentersUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnClearSearchClicked) return
        // The cast needs the holder's current value to be a UiComponentsState. Any other value
        // throws ClassCastException before update runs.
        presentersUiComponentsStateHolder.update((presentersUiComponentsStateHolder.screenState.value as PresentersState.UiComponentsState).copy(searchValue = ""))
    }
}
