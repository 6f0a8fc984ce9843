/*
 * Contract for building the initial presenter UI components state from no inputs.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state.factory

import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState

interface PresenterStateFactory {
    fun create(): PresenterState.UiComponentsState
}
