/*
 * Converts a stored schedule row into the domain ScheduleNotification, copying id, name and date
 * one to one; the empty @Inject constructor lets the injector build it without dependencies.
 */
package com.renrirex.database.scheduleNotification.mapper

import com.renrirex.database.scheduleNotification.model.ScheduleNotificationEntity
import com.renrirex.domain.models.ScheduleNotification
import com.renrirex.domain.utils.Mapper
import javax.inject.Inject

class ScheduleNotificationMapper @Inject constructor() : Mapper<ScheduleNotificationEntity, ScheduleNotification> {
  override fun map(source: ScheduleNotificationEntity): ScheduleNotification =
      with(source) {
        ScheduleNotification(
            id = id,
            showsName = showName,
            showDate = showDate,
        )
      }
}
