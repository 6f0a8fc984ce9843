/*
 * Holds the appearance screen state as a StateFlow, seeded once from the factory when the holder
 * is constructed, and exposes a read-only view of the private mutable flow.
 */
package com.renrirex.screens.appearance.presentation.state.ui

import com.renrirex.screens.appearance.presentation.state.AppearanceOption
import com.renrirex.screens.appearance.presentation.state.AppearanceOptionsState
import com.renrirex.screens.appearance.presentation.state.factory.AppearanceOptionsStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class AppearanceOptionsOptionsUiComponentsStateHolderImpl @Inject constructor(
    factory: AppearanceOptionsStateFactory
) : AppearanceOptionsUiComponentsStateHolder {
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<AppearanceOptionsState> = _screenState.asStateFlow()

    override fun setCurrentlyChosenOption(appearanceOption: AppearanceOption) {
        // Copies the current state with only the chosen option replaced, so availableOptions stay
        // as first built; this changes memory only and writes nothing to the settings store.
        _screenState.value = _screenState.value.copy(currentlyChosenOption = appearanceOption)
    }
}
