/*
 * Writes the text from an OnSearchValueChanged event into the UI components state kept by the
 * injected holder. The state provider reads this value to filter presenters by title.
 */
package com.renrirex.presenters.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.presenters.presentation.events.OnSearchValueChanged
import com.renrirex.presenters.presentation.state.PresentersState
import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder

import javax.inject.Inject

class OnSearchValueChangedHandler @Inject constructor(
    private val presentersUiComponentsStateHolder: PresentersUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSearchValueChanged) return
        // Only searchValue changes, and copy carries isSwitchCheck and showFlavoredItems over. For
        // example, typing "ab" stores "ab", and the provider then keeps titles containing it in
        // any case.
        presentersUiComponentsStateHolder.update((presentersUiComponentsStateHolder.screenState.value as PresentersState.UiComponentsState).copy(searchValue = event.value))
    }
}
