/*
 * Handles a text size click by saving the choice and marking it as chosen in the shared UI state.
 * The save runs in a coroutine on the view model scope, and the state update does not wait for it.
 */
package com.renrirex.screens.textSize.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.screens.textSize.presentation.events.OnTextSizeClicked
import com.renrirex.screens.textSize.presentation.extensions.toTextSizeFactor
import com.renrirex.screens.textSize.presentation.state.ui.TextSizeOptionsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnTextOptionClickedHandler @Inject constructor(
    private val state: TextSizeOptionsUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
    private val settingsDataStore: SettingsDataStore,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnTextSizeClicked) return
        viewModelScope.launch {
            val ordinal = event.textSizeOption.ordinal
            // The enum's ordinal is both stored and scaled: LARGE, ordinal 2, gives 0.75 + 0.25 ×
            // 2 = 1.25.
            val factor = ordinal.toTextSizeFactor()
            settingsDataStore.updateTextSize(ordinal, factor)
        }
        state.setCurrentlyChosenOption(textSizeOption = event.textSizeOption)
    }
}
