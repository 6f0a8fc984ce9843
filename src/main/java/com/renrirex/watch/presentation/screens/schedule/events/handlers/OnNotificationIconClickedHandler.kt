/*
 * Handles a tap on a show's notification icon by checking two gates in order: the notification
 * permission, then AlarmScheduler's ability to schedule alarms. A failed gate raises the matching
 * dialog flag in the schedule UI state and stops there; the two dismiss handlers clear those
 * flags. Only when both pass does it launch a coroutine that cancels the existing reminder if
 * isScheduleActive is true, or schedules a new one otherwise.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import android.Manifest
import android.content.Context
import android.os.Build
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.utils.isPermissionGranted
import com.renrirex.domain.alarmScheduler.AlarmScheduler
import com.renrirex.domain.factories.SelriVikAlarmSchedulerFactory
import com.renrirex.watch.presentation.screens.schedule.events.OnNotificationIconCLicked
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnNotificationIconClickedHandler @Inject constructor(
    private val alarmScheduler: AlarmScheduler,
    private val viewModelScope: CoroutineScope,
    private val dateFactory: SelriVikAlarmSchedulerFactory,
    private val uiComponentsStateHolder: ScheduleUiComponentsStateHolder,
    @ApplicationContext private val context: Context,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnNotificationIconCLicked) return
        // POST_NOTIFICATIONS is a runtime permission only from TIRAMISU (API 33); below that the
        // SDK check makes the condition false, so older devices go straight to the alarm check.
        if (!context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            with(uiComponentsStateHolder) {
                val state = screenState.value as ScheduleState.UiComponentsState
                update(
                    state.copy(shouldShowNotificationPermissionDialog = true),
                )
            }
            // Returning here keeps the alarm check and scheduling from running while the dialog is
            // requested, so at most one dialog flag is raised per tap.
            return
        }
        if (!alarmScheduler.canScheduleAlarm()) {
            with(uiComponentsStateHolder) {
                val state = screenState.value as ScheduleState.UiComponentsState
                update(state.copy(shouldShowAlarmPermissionDialog = true))
            }
            return
        }
        viewModelScope.launch {
            if (event.isScheduleActive) {
                alarmScheduler.cancelNotification(event.showId, event.showDate)
            } else {
                // date receives the text from formatSelriVikDate while showDate passes the raw
                // value, so the scheduler gets both forms.
                alarmScheduler.scheduleNotification(
                    showsName = event.showsName,
                    showId = event.showId,
                    date = dateFactory.formatSelriVikDate(event.showDate),
                    showDate = event.showDate,
                )
            }
        }
    }
}
