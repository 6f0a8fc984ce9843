/*
 * Room DAO over the notification schedule table, keyed by show id. Single reads and writes
 * suspend, while the Flow queries emit again whenever Room sees the table change. Rows can be
 * deleted by id alone or by id plus show date.
 */
package com.renrirex.database.scheduleNotification.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renrirex.database.scheduleNotification.model.ScheduleNotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ScheduleNotificationDao {
    @Query("SELECT * FROM ${ScheduleNotificationEntity.TABLE_NAME} WHERE ${ScheduleNotificationEntity.ID} = :id")
    suspend fun getNotificationSchedule(id: Long): ScheduleNotificationEntity?

    @Query("SELECT * FROM ${ScheduleNotificationEntity.TABLE_NAME}")
    fun getAllNotifications(): Flow<List<ScheduleNotificationEntity>?>

    /**
     * REPLACE overwrites any existing row with the same primary key id, so scheduling a show again
     * replaces its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotificationSchedule(notificationEntity: ScheduleNotificationEntity)

    /**
     * A row is removed only when both id and showDate match; if the stored date differs, nothing
     * is deleted.
     */
    @Query(
        "DELETE FROM ${ScheduleNotificationEntity.TABLE_NAME} WHERE ${ScheduleNotificationEntity.ID} =:id AND  ${ScheduleNotificationEntity.SHOWDATE} =:showDate",
    )
    suspend fun deleteNotificationSchedule(id: Long, showDate: String)

    @Query("DELETE FROM ${ScheduleNotificationEntity.TABLE_NAME} WHERE ${ScheduleNotificationEntity.ID} =:id")
    suspend fun deleteNotificationSchedule(id: Long)

    @Query("SELECT ${ScheduleNotificationEntity.ID} FROM ${ScheduleNotificationEntity.TABLE_NAME}")
    fun getAllNotificationIds(): Flow<List<Long>?>
}
