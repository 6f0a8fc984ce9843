package com.renrirex.article.presentation.screens.clip.presentation.state.ui

import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.clip.presentation.state.factory.ClipStateFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Implementation of [ClipUiComponentsStateHolder] that manages the UI state for the clips screen.
 *
 * @param factory Factory for creating the initial UI component state.
 */
class ClipUiComponentsStateHolderImpl @Inject constructor(
    factory: ClipStateFactory
) : ClipUiComponentsStateHolder {

    /**
     * Mutable state flow holding the current UI component state.
     */
    private val _screenState: MutableStateFlow<ClipState.UiComponentsState> =
        MutableStateFlow(factory.create())

    /**
     * Read-only state flow for observing the UI component state.
     */
    override val screenState: StateFlow<ClipState.UiComponentsState> =
        _screenState.asStateFlow()

    /**
     * Updates the current UI component state with the given value.
     *
     * @param state The new UI component state.
     */
    override fun update(state: ClipState.UiComponentsState) {
        // The lambda ignores the current value and replaces the whole state, so callers must pass
        // a complete state or they overwrite fields changed since they last read screenState. An
        // equal state emits nothing.
        _screenState.update { state }
    }
}
