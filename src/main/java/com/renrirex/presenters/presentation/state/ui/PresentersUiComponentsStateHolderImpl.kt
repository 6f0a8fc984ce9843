/*
 * Keeps the current UI components state in a MutableStateFlow seeded once from the factory at
 * construction, exposes it read-only, and lets update() replace it so collectors of screenState
 * receive each new value.
 */
package com.renrirex.presenters.presentation.state.ui

import com.renrirex.presenters.presentation.state.PresentersState
import com.renrirex.presenters.presentation.state.factory.PresentersStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PresentersUiComponentsStateHolderImpl @Inject constructor(
    factory: PresentersStateFactory,
) : PresentersUiComponentsStateHolder {
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<PresentersState.UiComponentsState> =
        _screenState.asStateFlow()

    override fun update(state: PresentersState.UiComponentsState) {
        // The lambda ignores the previous value, so the whole state is replaced rather than
        // merged.
        _screenState.update { state }
    }
}
