/*
 * Routes a click on a carousel schedule item by its content type. Live content goes straight to
 * the watch screen through the main navigator, using the event's context. Any other item opens the
 * show page for its primary section, which is dispatched inside a coroutine on the injected scope.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.TagType
import com.renrirex.navigation.Navigator
import com.renrirex.topstories.presentation.events.OnCarouselScheduleItemClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnScheduleItemClickedHandler @Inject constructor(
    private val mainNavigator: MainNavigator,
    internal val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnCarouselScheduleItemClicked -> {
                // Only the content type decides the route, so a live item never uses
                // primarySectionId.
                if (event.item.contentType is TagType.ContentType.Live) {
                    mainNavigator.navigateToWatch(event.context)
                } else {
                    viewModelScope.launch {
                        // When primarySectionId is null, nothing is navigated and the click is
                        // silently dropped.
                        event.item.primarySectionId?.let {
                            navigator.setDestination(
                                SharedDestinations.Show(
                                    showId = it,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
