/*
 * Handles a tapped auto-play option. It saves the option's ordinal to settings in the background
 * and updates the shared UI state at once.
 */
package com.renrirex.screens.autoPlayMedia.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.screens.autoPlayMedia.presentation.events.OnAutoPlayMediaClicked
import com.renrirex.screens.autoPlayMedia.presentation.state.ui.AutoPlayMediaOptionsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnAutoPlayMediaOptionClickedHandler @Inject constructor(
    private val state: AutoPlayMediaOptionsUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
    private val settingsDataStore: SettingsDataStore,
) : EventHandler {

    override fun handle(event: Event) {
        // Other event types are ignored, so the handler does nothing for them.
        if (event !is OnAutoPlayMediaClicked) return

        // Stores the ordinal, so reordering the enum entries changes the integer saved for each
        // option.
        viewModelScope.launch { settingsDataStore.updateAutoPlayMediaCondition(event.autoPlayMediaOption.ordinal) }
        // Runs without waiting for the launched write, so the UI shows the choice before the save
        // finishes.
        state.setCurrentlyChosenOption(event.autoPlayMediaOption)
    }
}
