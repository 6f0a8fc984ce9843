package com.renrirex.watch.presentation.screens.highlights.state.ui

import com.renrirex.watch.presentation.screens.highlights.state.UiComponentsState
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for holding the state of UI components in the application.
 *
 * This interface provides access to a state flow that represents the current state of the UI components
 * within the application. It allows other parts of the application to observe changes in the UI state
 * and react accordingly.
 */
interface HighlightsUiComponentsStateHolder {

    /**
     * The current state of the UI components as a [StateFlow].
     *
     * This property provides a read-only view of the most recent UI state. It allows other components
     * to observe changes in the UI state and react accordingly.
     */
    val screenState: StateFlow<UiComponentsState>

}
