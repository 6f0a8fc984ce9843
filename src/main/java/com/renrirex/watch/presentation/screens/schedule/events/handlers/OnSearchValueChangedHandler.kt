/*
 * Copies each change of the search text into searchValue of the schedule UI state, so the state
 * holds the latest value the event carried.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.schedule.events.OnSearchValueChanged
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder
import javax.inject.Inject

class OnSearchValueChangedHandler @Inject constructor(
    private val scheduleUiComponentsStateHolder: ScheduleUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSearchValueChanged) return
        with(scheduleUiComponentsStateHolder) {
            val state = screenState.value as ScheduleState.UiComponentsState
            // The value is stored as given with no trimming; an empty string yields the same
            // searchValue that OnClearSearchClickedHandler writes.
            update(state.copy(searchValue = event.value))
        }
    }
}
