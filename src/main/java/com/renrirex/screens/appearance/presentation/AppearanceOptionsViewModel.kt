/*
 * Exposes the appearance screen's state and forwards its UI events. The view state comes straight
 * from the injected state provider, and every event is passed to the events dispatcher, which
 * routes it to the handler bound for that event's type.
 */
package com.renrirex.screens.appearance.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.screens.appearance.presentation.state.AppearanceOptionsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AppearanceOptionsViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<AppearanceOptionsState>
) : BaseViewModel<AppearanceOptionsState>() {

    override val viewState: StateFlow<AppearanceOptionsState> = stateProvider.screenState

    override fun onEvent(event: Event) = dispatcher.dispatchEvent(event)
}
