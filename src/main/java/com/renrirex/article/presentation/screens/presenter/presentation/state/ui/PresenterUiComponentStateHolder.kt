/*
 * Contract for holding the presenter UI components state: readers observe screenState, and update
 * replaces its current value.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state.ui

import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState

import kotlinx.coroutines.flow.StateFlow

interface PresenterUiComponentStateHolder {
    val screenState: StateFlow<PresenterState.UiComponentsState>
    fun update(state: PresenterState.UiComponentsState)
}
