package com.renrirex.watch.presentation.screens.highlights.state.factory

import com.renrirex.watch.presentation.screens.highlights.state.UiComponentsState

/**
 * The holder calls this once, at construction, so the result is the state before any input.
 */
interface HighlightsStateFactory {
    /**
     * Creates and returns a new [UiComponentsState] object.
     *
     * This function is responsible for creating an [UiComponentsState] instance, which represents the
     * current state of the UI components within the application.
     *
     * @return The newly created [UiComponentsState] object.
     */
    fun create(): UiComponentsState
}
