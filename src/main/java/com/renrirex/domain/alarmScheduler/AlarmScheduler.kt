/*
 * Contract for scheduling and cancelling a show's notification, identified by show id and show
 * date.
 */
package com.renrirex.domain.alarmScheduler

interface AlarmScheduler {
  suspend fun scheduleNotification(
      showsName: String,
      showId: Long,
      date: Long,
      showDate: String,
  )

  suspend fun cancelNotification(showId: Long, showDate: String)

  fun canScheduleAlarm(): Boolean

  companion object {
    const val ID_EXTRA = "id_extra"
  }
}
