/*
 * Opens the shared show destination for a clicked show, carrying both the show id and the episode
 * id from the event.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnShowClicked
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnShowClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnShowClicked) return
        viewModelScope.launch {
            // The navigation request runs in a coroutine in the injected scope, so handle returns
            // before the destination is set.
            navigator.setDestination(
                SharedDestinations.Show(
                    showId = event.showId,
                    episodeId = event.episodeId
                )
            )
        }
    }
}
