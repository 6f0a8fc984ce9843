/*
 * Keeps the schedule screen's UI components state in a flow that callers observe read-only and
 * replace as a whole.
 */
package com.renrirex.watch.presentation.screens.schedule.state.ui

import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.factory.ScheduleStateFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ScheduleUiComponentsStateHolderImpl @Inject constructor(
    factory: ScheduleStateFactory
) : ScheduleUiComponentsStateHolder {

    /**
     * The factory runs once, at construction, so its date range stays fixed until an update
     * replaces the state.
     */
    private val _screenState = MutableStateFlow(factory.create())

    override val screenState: StateFlow<ScheduleState.UiComponentsState> = _screenState.asStateFlow()

    /**
     * Replaces the whole value and ignores the previous one.
     */
    override fun update(state: ScheduleState.UiComponentsState) = _screenState.update { state }
}
