/*
 * Exposes the live screen's state straight from the injected state provider and passes every UI
 * event on to the events dispatcher without handling it here. State therefore flows in from the
 * provider, and events flow out through the dispatcher.
 */
package com.renrirex.listen.presentation.screens.live.presentation

import com.renrirex.api.PlayerProvider
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.listen.presentation.screens.live.state.LiveState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LiveViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    val playerProvider: PlayerProvider,
    stateProvider: StateProvider<LiveState>,
) : BaseViewModel<LiveState>() {

    /**
     * The provider's flow is exposed as it is, so the state changes only through whatever writes
     * to that provider.
     */
    override val viewState: StateFlow<LiveState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
