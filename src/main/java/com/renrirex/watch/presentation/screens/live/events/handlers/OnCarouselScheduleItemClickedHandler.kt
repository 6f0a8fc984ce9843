/*
 * Handles a tap on a schedule item in the live screen's carousel by navigating to the show page
 * for that item's primary section. Navigation runs in a coroutine launched on the injected scope,
 * so handle itself does not suspend.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import com.renrirex.watch.presentation.screens.live.events.OnCarouselScheduleItemClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCarouselScheduleItemClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope
) : EventHandler {

    override fun handle(event: Event) {
        // Events of any other type return here untouched.
        if (event !is OnCarouselScheduleItemClicked) return
        viewModelScope.launch {
            // An item without a primary section id makes the tap do nothing.
            event.item.primarySectionId?.let { showid ->
                navigator.setDestination(
                    SharedDestinations.Show(
                        showId = showid
                    )
                )
            }
        }
    }

}
