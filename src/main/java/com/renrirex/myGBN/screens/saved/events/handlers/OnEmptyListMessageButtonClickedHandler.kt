/*
 * Handles the empty-list button event by navigating to top stories with the event's Context; it
 * runs directly on the caller's thread without launching a coroutine.
 */
package com.renrirex.myGBN.screens.saved.events.handlers

import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.myGBN.screens.saved.events.OnEmptyListMessageButtonClicked
import javax.inject.Inject

class OnEmptyListMessageButtonClickedHandler @Inject constructor(
    private val navigator: MainNavigator
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type is ignored, so a wrong map key does nothing.
        if (event !is OnEmptyListMessageButtonClicked) return
        navigator.navigateToTopStories(event.context)
    }
}
