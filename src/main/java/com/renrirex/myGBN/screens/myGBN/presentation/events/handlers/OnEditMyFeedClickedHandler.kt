/*
 * Responds to a click on edit feed by sending the navigator to the EditMyFeed destination, and
 * ignores every other event type.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnEditMyFeedClicked
import com.renrirex.myGBN.screens.myGBN.presentation.navigation.MyGBNDestination
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnEditMyFeedClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator
) : EventHandler {
    override fun handle(event: Event) {
        if (event is OnEditMyFeedClicked) {
            // The navigation runs in a coroutine launched in the view model scope, so it may
            // happen after handle has returned.
            viewModelScope.launch {
                navigator.setDestination(MyGBNDestination.EditMyFeed)
            }
        }
    }
}
