/*
 * Stores the switch's selected value in isSwitchCheck of the schedule UI state, leaving search
 * text, dates and dialog flags unchanged through copy.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.schedule.events.OnSwitchClicked
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder
import javax.inject.Inject

class OnSwitchClickedHandler @Inject constructor(
    private val scheduleUiComponentsStateHolder: ScheduleUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSwitchClicked) return

        with(scheduleUiComponentsStateHolder) {
            // The cast assumes the holder currently holds UiComponentsState; any other state type
            // throws ClassCastException.
            val state = screenState.value as ScheduleState.UiComponentsState
            update(state.copy(isSwitchCheck = event.selected))
        }
    }
}
