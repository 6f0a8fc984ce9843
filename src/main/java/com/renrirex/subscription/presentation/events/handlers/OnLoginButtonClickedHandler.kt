/*
 * Routes an OnLoginClicked event to the shared authentication destination, tagged with the
 * LOGIN_BUTTON entry point, and ignores every other event.
 */
package com.renrirex.subscription.presentation.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.navigation.Navigator
import com.renrirex.subscription.presentation.events.OnLoginClicked

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnLoginButtonClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnLoginClicked) return
        // Navigation runs in a viewModelScope coroutine. So handle returns at once, and the move
        // is dropped if that scope is already cancelled.
        viewModelScope.launch {
            navigator.setDestination(
                destination = SharedDestinations.AuthenticationDestination(entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON),
            )
        }
    }
}
