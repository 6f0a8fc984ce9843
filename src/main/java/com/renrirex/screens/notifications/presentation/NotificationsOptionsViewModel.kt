/*
 * Connects the notifications screen to its view state and forwards every UI event to a shared
 * dispatcher instead of handling it locally.
 */
package com.renrirex.screens.notifications.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.screens.notifications.presentation.state.NotificationsOptionsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class NotificationsOptionsViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<NotificationsOptionsState>,
) : BaseViewModel<NotificationsOptionsState>() {
    /**
     * The provider's flow is exposed as it is; this class never writes state itself.
     */
    override val viewState: StateFlow<NotificationsOptionsState> = stateProvider.screenState
    /**
     * Each event is passed through unchanged, with no filtering.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
