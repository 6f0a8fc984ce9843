/*
 * Turns a click on the menu's search component into navigation to the search destination, and
 * ignores every other event type.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.menu.presentation.events.OnSearchComponentClicked
import com.renrirex.menu.presentation.navigation.MenuDestination
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnSearchComponentClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSearchComponentClicked) return
        // The destination is set inside a coroutine on the view-model scope, so handle returns
        // before the navigator is updated.
        viewModelScope.launch {
            navigator.setDestination(MenuDestination.SearchDestination)
        }

    }

}
