/*
 * Connects the subscription screen to shared presentation plumbing. The state comes straight from
 * the injected StateProvider, and every event from the view goes unchanged to the EventsDispatcher
 * instead of being handled here.
 */
package com.renrirex.subscription.presentation

import com.renrirex.billing.BillingService
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.subscription.presentation.state.SubscriptionState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class SubscriptionViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    val billing: BillingService,
    stateProvider: StateProvider<SubscriptionState>
) : BaseViewModel<SubscriptionState>() {

    /**
     * Read once at construction; the view model keeps no state of its own.
     */
    override val viewState: StateFlow<SubscriptionState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }

}
