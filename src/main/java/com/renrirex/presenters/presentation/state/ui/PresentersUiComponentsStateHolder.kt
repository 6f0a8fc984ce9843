/*
 * Contract for holding the UI components state as a StateFlow and replacing it through update.
 */
package com.renrirex.presenters.presentation.state.ui

import com.renrirex.presenters.presentation.state.PresentersState
import kotlinx.coroutines.flow.StateFlow

interface PresentersUiComponentsStateHolder {
    fun update(state: PresentersState.UiComponentsState)
    val screenState: StateFlow<PresentersState.UiComponentsState>
}
