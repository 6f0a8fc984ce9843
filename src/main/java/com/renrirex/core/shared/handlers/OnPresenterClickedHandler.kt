/*
 * Navigates to the shared presenter destination when a presenter is clicked, passing along the
 * presenter id from the event.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnPresenterClicked
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnPresenterClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnPresenterClicked) return
        // The destination is set inside a coroutine in the injected scope, so handle returns
        // before navigation is requested.
        viewModelScope.launch {
            navigator.setDestination(
                SharedDestinations.Presenter(event.presenterId),
            )
        }
    }
}
