/*
 * Keeps the auto-play media screen state in a StateFlow, seeded once from the factory at
 * construction, and lets callers swap the chosen option.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state.ui

import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOptionsState
import com.renrirex.screens.autoPlayMedia.presentation.state.factory.AutoPlayMediaOptionsStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl @Inject constructor(
    factory: AutoPlayMediaOptionsStateFactory,
): AutoPlayMediaOptionsUiComponentsStateHolder {
    /**
     * create() runs eagerly here, so injecting this holder performs the factory's work on the
     * injecting thread.
     */
    private val _screenState: MutableStateFlow<AutoPlayMediaOptionsState> = MutableStateFlow(factory.create())
    override val screenState = _screenState.asStateFlow()

    override fun setCurrentlyChosenOption(autoPlayMediaOption: AutoPlayMediaOption) {
        // copy keeps availableOptions intact; only the in-memory state changes, and nothing here
        // writes to the settings store.
        _screenState.value = _screenState.value.copy(currentlyChosenOption = autoPlayMediaOption)
    }
}
