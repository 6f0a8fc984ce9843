/*
 * Declares the Room database over three entity tables at schema version 1, with one DAO accessor
 * per table, for Room to implement. A companion constant holds the database name.
 */
package com.renrirex.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.renrirex.database.myfeed.dao.MyFeedDao
import com.renrirex.database.myfeed.model.MyFeedEntity
import com.renrirex.database.parametrizedCategories.dao.ParametrizedCategoryDao
import com.renrirex.database.parametrizedCategories.model.ParametrizedCategoryEntity
import com.renrirex.database.scheduleNotification.dao.ScheduleNotificationDao
import com.renrirex.database.scheduleNotification.model.ScheduleNotificationEntity

/**
 * The app's local store: followed feeds, the top-stories categories and show reminders.
 */
@Database(
    entities = [MyFeedEntity::class, ParametrizedCategoryEntity::class, ScheduleNotificationEntity::class],
    version = 1,
    exportSchema = false,
)
/**
 * Changing an entity means raising the version and giving a migration, or Room will not open an
 * existing database. exportSchema false writes no schema file.
 */
abstract class SelriVikDatabase : RoomDatabase() {
    /**
     * Each accessor returns that table's DAO, and the implementation creates each DAO once.
     */
    abstract fun myFeedDao(): MyFeedDao

    abstract fun parametrizedCategoryDao(): ParametrizedCategoryDao

    abstract fun scheduleNotificationDao(): ScheduleNotificationDao

    companion object {
        const val DATABASE_NAME = "selrivik_database"
    }
}
