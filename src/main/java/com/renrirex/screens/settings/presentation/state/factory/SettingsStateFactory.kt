/*
 * Single-method factory that produces the settings UI details.
 */
package com.renrirex.screens.settings.presentation.state.factory

import com.renrirex.screens.settings.presentation.state.SettingsState

fun interface SettingsStateFactory {
    fun create(): SettingsState.UiComponentsState
}
