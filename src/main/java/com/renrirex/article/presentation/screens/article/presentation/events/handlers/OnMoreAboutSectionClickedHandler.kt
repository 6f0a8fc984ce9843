/*
 * Turns a click on a "more about" section into navigation to that section's screen, using the
 * sectionId carried by the event.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnMoreAboutSectionClicked
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class OnMoreAboutSectionClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        // Other event types are ignored.
        if (event !is OnMoreAboutSectionClicked) return
        // The destination is set from a coroutine in the view-model scope, so it ends if that
        // scope is cancelled.
        viewModelScope.launch {
            navigator.setDestination(SharedDestinations.Section(event.sectionId))
        }
    }
}
