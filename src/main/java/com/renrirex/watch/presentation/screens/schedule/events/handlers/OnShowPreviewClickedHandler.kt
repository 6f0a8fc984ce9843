/*
 * Turns a tap on a show preview into navigation: Live content goes to WatchDestination.Live, any
 * other content type to SharedDestinations.Show for the tapped show's id.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.TagType
import com.renrirex.navigation.Navigator
import com.renrirex.watch.presentation.screens.main.presentation.navigation.WatchDestination
import com.renrirex.watch.presentation.screens.schedule.events.OnShowPreviewClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnShowPreviewClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnShowPreviewClicked) return
        // launch returns immediately, so handle finishes before setDestination runs in the
        // injected scope.
        viewModelScope.launch {
            // Only the Live content type is singled out, and showId is not used on that path.
            if (event.contentType is TagType.ContentType.Live) {
                navigator.setDestination(WatchDestination.Live)
            } else {
                navigator.setDestination(SharedDestinations.Show(event.showId))
            }
        }
    }
}
