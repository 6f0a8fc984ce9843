/*
 * Stores scheduled show notifications by id, with an optional show name and a show date string.
 * All notifications and their ids can be observed as Flows.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.ScheduleNotification
import kotlinx.coroutines.flow.Flow

interface ScheduleNotificationRepository {
    suspend fun insertNotificationSchedule(id: Long, showName: String?, showDate: String)
    suspend fun deleteNotificationSchedule(id: Long)
    /**
     * This overload narrows deletion to one show date for the id, whereas the other deletes by id
     * alone.
     */
    suspend fun deleteNotificationSchedule(id: Long, showDate: String)
    suspend fun getNotificationSchedule(id: Long): ScheduleNotification?
    val allNotifications: Flow<List<ScheduleNotification>>
    val allNotificationIds: Flow<List<Long>>
}
