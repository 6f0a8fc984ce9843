package com.renrirex.watch.presentation.screens.highlights.state.ui

import com.renrirex.watch.presentation.screens.highlights.state.UiComponentsState
import com.renrirex.watch.presentation.screens.highlights.state.factory.HighlightsStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Implementation of [HighlightsUiComponentsStateHolder] for holding the state of UI components.
 *
 * This class is responsible for:
 *
 * - Holding the current state of UI components within the application.
 * - Exposing the UI state as a read-only [StateFlow] to observers.
 *
 * @param factory An [HighlightsStateFactory] used to create the initial UI state.
 */
class HighlightsUiComponentsStateHolderImpl @Inject constructor(
    factory: HighlightsStateFactory
) : HighlightsUiComponentsStateHolder {

    /**
     * The factory runs once per holder instance, so each instance starts from its own default. A
     * StateFlow skips a value equal to its current one, so setting an equal UiComponentsState does
     * not re-emit into combine.
     */
    private val _screenState = MutableStateFlow(factory.create())

    /**
     * The current state of the UI components as a [StateFlow].
     *
     * This property provides a read-only view of the most recent UI state. It allows other components
     * to observe changes in the UI state and react accordingly.
     */
    override val screenState: StateFlow<UiComponentsState> = _screenState.asStateFlow()
}
