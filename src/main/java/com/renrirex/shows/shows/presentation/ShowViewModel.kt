/*
 * View model for the shows screen that exposes the state of an injected StateProvider and forwards
 * every UI event to an EventsDispatcher, adding no logic of its own.
 */
package com.renrirex.shows.shows.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.shows.shows.presentation.state.ShowsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

internal class ShowViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<ShowsState>
) : BaseViewModel<ShowsState>() {
    /**
     * This is the provider's own flow, so any update made through the provider appears here
     * directly.
     */
    override val viewState = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
