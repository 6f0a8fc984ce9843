package com.renrirex.article.presentation.screens.clip.presentation.state.ui

import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface representing the UI state holder for the Clips screen.
 *
 * This interface provides a reactive flow of UI state specific to the clip screen.
 *
 */
interface ClipUiComponentsStateHolder {

    /**
     * The current screen UI state as a [StateFlow], emitting updates to the Clips screen.
     */
    val screenState: StateFlow<ClipState.UiComponentsState>

    /**
     * Updates the current UI state with a new [ClipState.UiComponentsState].
     *
     * @param state The new state to set.
     */
    fun update(state: ClipState.UiComponentsState)
}
