/*
 * Contract for producing a starting PresentersState.UiComponentsState value.
 */
package com.renrirex.presenters.presentation.state.factory

import com.renrirex.presenters.presentation.state.PresentersState

interface PresentersStateFactory {
    fun create(): PresentersState.UiComponentsState
}
