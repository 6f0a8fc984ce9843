/*
 * Supplies the initial UI components state for the schedule screen.
 */
package com.renrirex.watch.presentation.screens.schedule.state.factory

import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState

interface ScheduleStateFactory {
    fun create(): ScheduleState.UiComponentsState
}
