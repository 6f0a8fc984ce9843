/*
 * Turns a NavigateToPlansScreen event into navigation to the plans destination and returns early
 * for every other event type. The navigator call runs in a coroutine on the injected
 * viewModelScope. Because of that, handle returns before navigation happens, and nothing runs once
 * that scope is cancelled.
 */
package com.renrirex.subscription.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import com.renrirex.subscription.navigation.SubscriptionsDestination
import com.renrirex.subscription.presentation.events.NavigateToPlansScreen

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NavigateToPlansScreenHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is NavigateToPlansScreen) return
        viewModelScope.launch {
            navigator.setDestination(destination = SubscriptionsDestination.PlansDestination)
        }
    }
}
