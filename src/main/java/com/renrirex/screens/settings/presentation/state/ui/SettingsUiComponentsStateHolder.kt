/*
 * Read-only source of the settings screen's UI component state.
 */
package com.renrirex.screens.settings.presentation.state.ui

import com.renrirex.screens.settings.presentation.state.SettingsState
import kotlinx.coroutines.flow.StateFlow

interface SettingsUiComponentsStateHolder {
    val screenState: StateFlow<SettingsState.UiComponentsState>
}
