/*
 * Handles an alarm broadcast by loading the stored schedule for the show id carried in the intent,
 * posting a notification with the show's name, then deleting that schedule. The lookup and
 * deletion run on the IO dispatcher, while the notification call runs on the main dispatcher.
 * AlarmSchedulerImpl sets the alarm and writes the same "id_extra" key.
 */
package com.renrirex.notification.alarmManager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renrirex.domain.repositories.ScheduleNotificationRepository
import com.renrirex.notification.useCases.SendNotificationUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BroadcastReceiver::class)
class AlarmReceiver: Hilt_AlarmReceiver() {

    @Inject
    lateinit var scheduleNotificationRepository: ScheduleNotificationRepository
    @Inject
    lateinit var sendNotificationUseCase: SendNotificationUseCase


    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        intent?.let {
            // A missing extra returns the default 0, which is treated as no id, so nothing is
            // done.
            val id = intent.getLongExtra("id_extra", 0)
            if (id != 0L){
                CoroutineScope(Dispatchers.IO).launch {
                    val notificationSchedule = scheduleNotificationRepository.getNotificationSchedule(id)
                    withContext(Dispatchers.Main){
                        // A schedule already deleted (cancelled) leaves nothing to show.
                        if (context != null && notificationSchedule != null) {
                            sendNotificationUseCase.invoke(
                                context,
                                id,
                                notificationSchedule.showsName
                            )
                        }
                    }
                    // This runs after the main-dispatcher block returns, so the schedule is
                    // deleted whether or not a notification was sent.
                    scheduleNotificationRepository.deleteNotificationSchedule(id)
                }
            }
        }
    }
}
