/*
 * Schedules and cancels exact wake-up alarms for show notifications and keeps a repository record
 * for each one. scheduleNotification stores the record and then registers a broadcast to
 * AlarmReceiver with the show id. cancelNotification removes the record and cancels that
 * broadcast. Both use showId.hashCode() as the request code with the same receiver, so a cancel
 * matches the alarm set earlier.
 */
package com.renrirex.notification.alarmManager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.renrirex.domain.alarmScheduler.AlarmScheduler
import com.renrirex.domain.repositories.ScheduleNotificationRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlarmSchedulerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val scheduleNotificationRepository: ScheduleNotificationRepository
): AlarmScheduler {

    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    override suspend fun scheduleNotification(showsName: String, showId: Long, date: Long, showDate: String) {
        withContext(Dispatchers.IO) {
            scheduleNotificationRepository.insertNotificationSchedule(showId, showsName, showDate)
        }
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("id_extra", showId)
        // On Android 12 and later, the record is still stored when exact alarms are not permitted,
        // but no alarm is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (alarmManager.canScheduleExactAlarms()){
                setAlarm(date, showId, intent)
            }
        } else {
            setAlarm(date, showId, intent)
        }

    }

    private fun setAlarm(
        date: Long,
        showId: Long,
        intent: Intent
    ) {
        // date is an absolute wall-clock time in milliseconds, and FLAG_UPDATE_CURRENT overwrites
        // the extras of an existing alarm with the same request code.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            date,
            PendingIntent.getBroadcast(
                context,
                showId.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    override suspend fun cancelNotification(showId: Long, showDate: String) {
        withContext(Dispatchers.IO) {
            scheduleNotificationRepository.deleteNotificationSchedule(showId, showDate)
        }
        // Intent matching ignores extras, so this intent with no extras still finds the alarm set
        // for this showId.
        alarmManager.cancel(
            PendingIntent.getBroadcast(
                context,
                showId.hashCode(),
                Intent(context, AlarmReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    override fun canScheduleAlarm(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            alarmManager.canScheduleExactAlarms()
        }else true
    }

}
