/*
 * Event carrying a settings destination, which its handler forwards to the navigator.
 */
package com.renrirex.screens.settings.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.screens.settings.presentation.navigation.SettingsDestination

data class NavigateToSettingsOption(val destination: SettingsDestination) : Event
