/*
 * Builds the default presenter UI state, with both boolean flags false and the animation marked as
 * not shown, as a new object on each call.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state.factory

import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.domain.models.AnimationShownStatus

import javax.inject.Inject

class PresenterStateFactoryImpl @Inject constructor() : PresenterStateFactory {
    override fun create(): PresenterState.UiComponentsState {
        // The arguments are positional, so their order must match the UiComponentsState
        // constructor.
        return PresenterState.UiComponentsState(
            false,
            false,
            AnimationShownStatus.NotShown
        )
    }
}
