/*
 * Passes every event straight to the injected EventsDispatcher and exposes the screen state owned
 * by the injected StateProvider, so loading and paging are handled by those collaborators.
 */
package com.renrirex.watch.presentation.screens.catchup.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.watch.presentation.screens.catchup.state.CatchUpState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The coroutine scope is injected rather than created here.
 */
class CatchUpViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<CatchUpState>,
) : BaseViewModel<CatchUpState>() {

    override val viewState: StateFlow<CatchUpState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
