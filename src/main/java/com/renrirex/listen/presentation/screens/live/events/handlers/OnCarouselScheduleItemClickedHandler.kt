/*
 * Turns a tap on a carousel schedule item into navigation to that item's show destination. The
 * navigation is launched in the injected scope, so handle returns before it happens.
 */
package com.renrirex.listen.presentation.screens.live.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.listen.presentation.screens.live.events.OnCarouselScheduleItemClicked
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCarouselScheduleItemClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type returns here without doing anything.
        if (event !is OnCarouselScheduleItemClicked) return
        viewModelScope.launch {
            // If primarySectionId is null, nothing happens. Otherwise its value goes into
            // SharedDestinations.Show.
            event.item.primarySectionId
                ?.let {
                    navigator.setDestination(SharedDestinations.Show(it))
                }
        }
    }
}
