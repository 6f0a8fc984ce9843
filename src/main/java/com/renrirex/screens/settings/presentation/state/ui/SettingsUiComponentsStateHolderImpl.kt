/*
 * Holds the settings UI component state, created once from the factory when the holder is built.
 */
package com.renrirex.screens.settings.presentation.state.ui

import com.renrirex.screens.settings.presentation.state.SettingsState
import com.renrirex.screens.settings.presentation.state.factory.SettingsStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsUiComponentsStateHolderImpl @Inject constructor(
    factory: SettingsStateFactory,
) : SettingsUiComponentsStateHolder {
    /**
     * Set once at construction and never changed by this class, so subscribers see a single
     * constant value.
     */
    private val _screenState: MutableStateFlow<SettingsState.UiComponentsState> =
        MutableStateFlow(factory.create())
    override val screenState: StateFlow<SettingsState.UiComponentsState> =
        _screenState.asStateFlow()
}
