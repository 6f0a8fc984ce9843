/*
 * Contract for exposing the appearance screen state as an observable flow and for changing which
 * option is shown as chosen.
 */
package com.renrirex.screens.appearance.presentation.state.ui

import com.renrirex.screens.appearance.presentation.state.AppearanceOption
import com.renrirex.screens.appearance.presentation.state.AppearanceOptionsState
import kotlinx.coroutines.flow.StateFlow

public interface AppearanceOptionsUiComponentsStateHolder {
    public val screenState: StateFlow<AppearanceOptionsState>
    public fun setCurrentlyChosenOption(appearanceOption: AppearanceOption)
}
