/*
 * One settings entry: label, destination opened, active flag and release visibility.
 */
package com.renrirex.screens.settings.presentation.state

import com.renrirex.screens.settings.presentation.navigation.SettingsDestination

data class CategoryOption (
    val label: String,
    val settingsDestination: SettingsDestination,
    val optionActive: Boolean,
    val showOnRelease: Boolean
)
