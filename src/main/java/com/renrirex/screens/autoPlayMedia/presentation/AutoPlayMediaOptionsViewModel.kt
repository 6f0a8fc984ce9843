/*
 * View model for the auto play media options screen that keeps no state of its own. It republishes
 * the injected provider's state flow and hands each incoming event straight to the events
 * dispatcher.
 */
package com.renrirex.screens.autoPlayMedia.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOptionsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class AutoPlayMediaOptionsViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<AutoPlayMediaOptionsState>
) : BaseViewModel<AutoPlayMediaOptionsState>() {
    /**
     * Read once at construction, so observers see whatever the provider's flow emits.
     */
    override val viewState: StateFlow<AutoPlayMediaOptionsState> = stateProvider.screenState
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
