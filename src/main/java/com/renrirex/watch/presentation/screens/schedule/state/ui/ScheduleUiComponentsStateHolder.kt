package com.renrirex.watch.presentation.screens.schedule.state.ui

import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides read-only reference to [ScheduleState.UiComponentsState] and enables
 * [ScheduleState.UiComponentsState]'s update.
 */
interface ScheduleUiComponentsStateHolder {
    val screenState: StateFlow<ScheduleState.UiComponentsState>
    /**
     * Replaces the whole state; an update equal to the current value emits nothing.
     */
    fun update(state: ScheduleState.UiComponentsState)
}
