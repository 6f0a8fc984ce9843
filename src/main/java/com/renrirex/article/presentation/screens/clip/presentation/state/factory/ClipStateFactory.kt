package com.renrirex.article.presentation.screens.clip.presentation.state.factory

import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState

/**
 * Factory interface for creating the initial UI components state for the Clips screen.
 *
 * This factory encapsulates the creation logic of the initial state.
 *
 */
interface ClipStateFactory {

    /**
     * Creates the initial UI components state with default values.
     *
     * @return The initial [ClipState.UiComponentsState] configured with platform-specific values.
     */
    fun create(): ClipState.UiComponentsState
}
