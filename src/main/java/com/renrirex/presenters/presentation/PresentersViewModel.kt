/*
 * Exposes screen state and passes UI events on without handling any itself. viewState is the
 * StateFlow held by the injected state provider, and every event given to onEvent goes unchanged
 * to the events dispatcher, so the screen's behaviour comes from the handlers behind that
 * dispatcher.
 */
package com.renrirex.presenters.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.presenters.presentation.state.PresentersState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class PresentersViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<PresentersState>
) : BaseViewModel<PresentersState>() {
    /**
     * The flow reference is read once at construction, so later state changes must arrive through
     * this same flow.
     */
    override val viewState: StateFlow<PresentersState> = stateProvider.screenState
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
