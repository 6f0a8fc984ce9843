/*
 * Room table row for one scheduled show notification; the caller supplies the id (no
 * auto-generation), so inserting an existing id collides and the DAO's REPLACE resolves it.
 */
package com.renrirex.database.scheduleNotification.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ScheduleNotificationEntity.TABLE_NAME)
data class ScheduleNotificationEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = ID)
    val id: Long,
    @ColumnInfo(name = SHOWNAME)
    val showName: String,
    @ColumnInfo(name = SHOWDATE)
    val showDate: String,
) {
  /**
   * These constants name the table and columns in both the annotations and the DAO's query
   * strings, so both change together.
   */
  companion object {
    const val TABLE_NAME = "notificationSchedule"
    const val ID = "id"
    const val SHOWNAME = "showName"
    const val SHOWDATE = "showDate"
  }
}
