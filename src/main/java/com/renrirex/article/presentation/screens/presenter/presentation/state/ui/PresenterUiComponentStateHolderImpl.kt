/*
 * Keeps the presenter UI components state in a MutableStateFlow seeded from the factory at
 * construction, and exposes it read-only so that only update can change it.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state.ui

import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.article.presentation.screens.presenter.presentation.state.factory.PresenterStateFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PresenterUiComponentStateHolderImpl @Inject constructor(
    factory: PresenterStateFactory,
) : PresenterUiComponentStateHolder {
    /**
     * The factory is called only once, here, and is not kept as a field.
     */
    private val _screenState: MutableStateFlow<PresenterState.UiComponentsState> =
        MutableStateFlow(factory.create())

    override val screenState: StateFlow<PresenterState.UiComponentsState> = _screenState.asStateFlow()

    override fun update(state: PresenterState.UiComponentsState) {
        // Assignment replaces the whole state, and StateFlow emits nothing when the new value
        // equals the current one.
        _screenState.value = state
    }
}
