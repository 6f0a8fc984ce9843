/*
 * Exposes the screen state from an injected provider and forwards each event to an injected
 * dispatcher, so the view model itself holds no handling logic.
 */
package com.renrirex.watch.presentation.screens.highlights.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.watch.presentation.screens.highlights.state.HighlightsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class HighlightsViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<HighlightsState>
) : BaseViewModel<HighlightsState>() {

    override val viewState: StateFlow<HighlightsState> = stateProvider.screenState

    /**
     * Events are neither inspected nor filtered here; how and in what order they are handled is up
     * to the dispatcher.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
