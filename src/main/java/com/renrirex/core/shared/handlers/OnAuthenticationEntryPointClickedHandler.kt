/*
 * Opens the authentication screen when an authentication entry point is clicked, passing the
 * event's entry point into the destination.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnAuthenticationEntryPointClicked
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnAuthenticationEntryPointClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnAuthenticationEntryPointClicked) return
        // Navigation is set inside a coroutine launched in the injected scope, as in the other
        // handlers, so it does not run if that scope has already been cancelled.
        viewModelScope.launch {
            navigator.setDestination(
                SharedDestinations.AuthenticationDestination(event.entryPoint),
            )
        }
    }
}
