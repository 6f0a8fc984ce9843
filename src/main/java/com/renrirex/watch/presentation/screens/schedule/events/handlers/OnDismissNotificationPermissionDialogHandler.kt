/*
 * Hides the notification permission dialog after the user dismisses it;
 * OnNotificationIconClickedHandler is what raises the same flag when POST_NOTIFICATIONS is not
 * granted on API 33 and above.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.schedule.events.OnDismissNotificationPermissionDialog
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder
import javax.inject.Inject

/**
 * Clears only shouldShowNotificationPermissionDialog and keeps every other UI field, like the alarm
 * dialog handler.
 */
class OnDismissNotificationPermissionDialogHandler @Inject constructor(
    private val uiComponentsStateHolder: ScheduleUiComponentsStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        // Events of any other type leave the state untouched.
        if (event !is OnDismissNotificationPermissionDialog) return
        // The cast throws ClassCastException if the holder's current value is not
        // UiComponentsState.
        val state = uiComponentsStateHolder.screenState.value as ScheduleState.UiComponentsState
        uiComponentsStateHolder.update(
            state.copy(
                shouldShowNotificationPermissionDialog = false,
            ),
        )
    }
}
