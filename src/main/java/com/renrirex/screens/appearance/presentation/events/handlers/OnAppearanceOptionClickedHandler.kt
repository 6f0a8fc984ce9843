/*
 * Handles a tapped appearance option in three steps. It stores the option, switches the app's
 * day/night mode, and then marks the option as chosen in the shared UI state holder. The state
 * provider feeds that holder's state to the screen.
 */
package com.renrirex.screens.appearance.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.resources.ui.appearance.AppAppearance
import com.renrirex.screens.appearance.presentation.events.OnAppearanceClicked
import com.renrirex.screens.appearance.presentation.state.ui.AppearanceOptionsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class OnAppearanceOptionClickedHandler @Inject constructor(
    private val state: AppearanceOptionsUiComponentsStateHolder,
    private val settingsDataStore: SettingsDataStore,
    private val appAppearance: AppAppearance
) : EventHandler {

    override fun handle(event: Event) {
        // Events of any other type are ignored without effect.
        if (event !is OnAppearanceClicked) {
            return
        }

        // Blocks the calling thread until the write finishes, so the mode switch below runs only
        // after the new value is stored.
        runBlocking {
            settingsDataStore.updateAppearance(event.appearanceOption.ordinal)
        }

        appAppearance.switchDayNightMode(appAppearance.isLightAppearance())

        state.setCurrentlyChosenOption(event.appearanceOption)
    }
}
