/*
 * Backs the domain notification-schedule repository with a Room DAO. Writes wrap raw fields into a
 * ScheduleNotificationEntity, and reads turn entities into domain ScheduleNotification objects
 * through the injected mapper. Single lookups are suspend calls, while the id and notification
 * lists are exposed as Flows in which a null list from the DAO becomes an empty one.
 */
package com.renrirex.database.scheduleNotification

import com.renrirex.database.scheduleNotification.dao.ScheduleNotificationDao
import com.renrirex.database.scheduleNotification.model.ScheduleNotificationEntity
import com.renrirex.domain.models.ScheduleNotification
import com.renrirex.domain.repositories.ScheduleNotificationRepository
import com.renrirex.domain.utils.Mapper

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ScheduleNotificationRepositoryImpl @Inject constructor(
    private val scheduleNotificationDao: ScheduleNotificationDao,
    private val scheduleMapper: Mapper<ScheduleNotificationEntity, ScheduleNotification>
) : ScheduleNotificationRepository {

    /**
     * A null showName is stored as an empty string, so later reads return "" rather than null.
     */
    override suspend fun insertNotificationSchedule(id: Long, showName: String?, showDate: String) {
        scheduleNotificationDao.insertNotificationSchedule(
            ScheduleNotificationEntity(
                id,
                showName.orEmpty(),
                showDate
            )
        )
    }

    override suspend fun deleteNotificationSchedule(id: Long) {
        scheduleNotificationDao.deleteNotificationSchedule(id)
    }

    override suspend fun deleteNotificationSchedule(id: Long, showDate: String) {
        scheduleNotificationDao.deleteNotificationSchedule(id, showDate)
    }

    /**
     * A missing row yields null, and the mapper is never called.
     */
    override suspend fun getNotificationSchedule(id: Long): ScheduleNotification? {
        return scheduleNotificationDao.getNotificationSchedule(id)?.let(scheduleMapper::map)
    }

    /**
     * The getter builds a fresh Flow from the DAO on every access.
     */
    override val allNotificationIds: Flow<List<Long>>
        get() = scheduleNotificationDao.getAllNotificationIds().map { it.orEmpty() }

    override val allNotifications: Flow<List<ScheduleNotification>> get() {
        return scheduleNotificationDao.getAllNotifications()
            .map { it.orEmpty().map(scheduleMapper::map) }
    }
}
