/*
 * Connects the schedule screen to shared plumbing: it exposes the screen state held by a
 * StateProvider and passes every UI event to an EventsDispatcher, which routes it to handlers such
 * as the sync handler.
 */
package com.renrirex.watch.presentation.screens.schedule.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.domain.utils.LocalDateTimeProvider
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ScheduleViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<ScheduleState>,
    val localDateTimeProvider: LocalDateTimeProvider,
) : BaseViewModel<ScheduleState>() {
    /**
     * This is the provider's own flow, read once at construction, so state changes come only from
     * the provider.
     */
    override val viewState: StateFlow<ScheduleState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        // No filtering is done here; the dispatcher decides which handler, if any, reacts.
        dispatcher.dispatchEvent(event)
    }
}
