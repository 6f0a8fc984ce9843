/*
 * Handles the clear-search event by writing an empty string into searchValue of the schedule UI
 * state held by ScheduleUiComponentsStateHolder, leaving every other field as it was.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.schedule.events.OnClearSearchClicked
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder
import javax.inject.Inject

class OnClearSearchClickedHandler @Inject constructor(
    private val scheduleUiComponentsStateHolder: ScheduleUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type returns at once with no state change.
        if (event !is OnClearSearchClicked) return

        with(scheduleUiComponentsStateHolder) {
            // The cast assumes the holder currently holds UiComponentsState; any other state type
            // throws ClassCastException.
            val state = screenState.value as ScheduleState.UiComponentsState
            update(
                state.copy(searchValue = ""),
            )
        }
    }
}
