/*
 * Exposes read-only auto-play media screen state and a single mutator for the chosen option.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state.ui

import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOptionsState
import kotlinx.coroutines.flow.StateFlow

interface AutoPlayMediaOptionsUiComponentsStateHolder {
    val screenState: StateFlow<AutoPlayMediaOptionsState>
    /**
     * Changes must go through here, because screenState is only a read-only StateFlow.
     */
    fun setCurrentlyChosenOption(autoPlayMediaOption: AutoPlayMediaOption)
}
