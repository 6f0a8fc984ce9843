/*
 * Reacts to a date pick by storing the new selected date in the schedule UI state and resetting
 * the search text to empty in the same update.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.schedule.events.OnDateChanged
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder
import javax.inject.Inject

class OnDateChangedHandler @Inject constructor(
    private val scheduleUiComponentsStateHolder: ScheduleUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnDateChanged) return

        with(scheduleUiComponentsStateHolder) {
            val state = screenState.value as ScheduleState.UiComponentsState
            // Only selectedDate changes inside dates; the rest of the nested dates value is
            // carried over by copy.
            val updatedDate = state.dates.copy(selectedDate = event.date)
            // One update call carries both changes, so the new date is never published alongside
            // the old search text.
            update(state.copy(searchValue = "", dates = updatedDate))
        }
    }
}
