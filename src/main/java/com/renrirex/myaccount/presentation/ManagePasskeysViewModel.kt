/*
 * Acts as a thin view model for the passkey-management screen: its state is the injected
 * provider's screenState, and each incoming event is forwarded to the dispatcher. The coroutine
 * scope is injected rather than created here.
 */
package com.renrirex.myaccount.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ManagePasskeysViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<ManagePasskeysState>,
) : BaseViewModel<ManagePasskeysState>() {

    override val viewState: StateFlow<ManagePasskeysState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        // Forwards the event as is, with no filtering or transformation in this class.
        dispatcher.dispatchEvent(event)
    }
}
