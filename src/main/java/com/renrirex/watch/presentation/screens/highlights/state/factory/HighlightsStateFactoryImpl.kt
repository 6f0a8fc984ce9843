/*
 * Supplies the initial UI component state, with the switch off and the search text empty.
 */
package com.renrirex.watch.presentation.screens.highlights.state.factory

import com.renrirex.watch.presentation.screens.highlights.state.UiComponentsState
import javax.inject.Inject

class HighlightsStateFactoryImpl @Inject constructor(): HighlightsStateFactory {
    override fun create(): UiComponentsState {
        return UiComponentsState(false,"")
    }
}
