/*
 * Hides the alarm permission dialog by setting its flag to false in the schedule UI state;
 * OnNotificationIconClickedHandler is the path that sets the same flag to true.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.schedule.events.OnDismissAlarmPermissionDialog
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder
import javax.inject.Inject

class OnDismissAlarmPermissionDialogHandler @Inject constructor(
    private val uiComponentsStateHolder: ScheduleUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnDismissAlarmPermissionDialog) return
        // Reading the current value right before copying keeps every other field as the holder has
        // it now; the cast throws if the state is not UiComponentsState.
        val state = uiComponentsStateHolder.screenState.value as ScheduleState.UiComponentsState
        uiComponentsStateHolder.update(
            state.copy(
                shouldShowAlarmPermissionDialog = false,
            ),
        )
    }
}
