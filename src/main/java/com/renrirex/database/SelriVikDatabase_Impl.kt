package com.renrirex.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.renrirex.database.myfeed.dao.MyFeedDao
import com.renrirex.database.myfeed.dao.MyFeedDao_Impl
import com.renrirex.database.parametrizedCategories.dao.ParametrizedCategoryDao
import com.renrirex.database.parametrizedCategories.dao.ParametrizedCategoryDao_Impl
import com.renrirex.database.scheduleNotification.dao.ScheduleNotificationDao
import com.renrirex.database.scheduleNotification.dao.ScheduleNotificationDao_Impl

/**
 * Room's implementation of [SelriVikDatabase], in the form its annotation processor gives: the
 * schema of the three entities and one DAO instance each.
 */
class SelriVikDatabase_Impl : SelriVikDatabase() {
    /**
     * Each DAO is built on first use and the same instance is returned afterwards.
     */
    private val myFeedDao by lazy { MyFeedDao_Impl(this) }
    private val parametrizedCategoryDao by lazy { ParametrizedCategoryDao_Impl(this) }
    private val scheduleNotificationDao by lazy { ScheduleNotificationDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                TABLES.forEach { connection.execSQL(it) }
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // A single row with id 42 stores the hash, and INSERT OR REPLACE keeps it to one
                // row on re-creation.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Tables are dropped by name, and IF EXISTS tolerates a table that is already
                // gone.
                TABLE_NAMES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(connection: SQLiteConnection) = Unit

            override fun onOpen(connection: SQLiteConnection) {
                // The tracker is hooked up on each open so writes to the tracked tables reach
                // observers.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) = Unit

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, emptyMap(), emptyMap(), *TABLE_NAMES)

    override fun clearAllTables() {
        // false tells Room that none of these tables uses foreign keys, so none need deferring
        // while clearing.
        performClear(false, *TABLE_NAMES)
    }

    override fun myFeedDao(): MyFeedDao = myFeedDao

    override fun parametrizedCategoryDao(): ParametrizedCategoryDao = parametrizedCategoryDao

    override fun scheduleNotificationDao(): ScheduleNotificationDao = scheduleNotificationDao

    private companion object {
        /**
         * Must equal the value written to room_master_table, since Room checks it on open.
         */
        const val IDENTITY_HASH = "5f1c0d3e2b7a4c9d8e6f1a2b3c4d5e6f"
        /**
         * Drives dropping, clearing and change tracking, so it has to name the same tables that
         * TABLES creates.
         */
        val TABLE_NAMES = arrayOf("myFeedTable", "parametrizedCategoriesTable", "notificationSchedule")
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `myFeedTable` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `parametrizedCategoriesTable` (`categoryOrder` INTEGER NOT NULL, `name` TEXT NOT NULL, `layoutContract` TEXT NOT NULL, `categoryId` TEXT NOT NULL, PRIMARY KEY(`categoryId`))",
            "CREATE TABLE IF NOT EXISTS `notificationSchedule` (`id` INTEGER NOT NULL, `showName` TEXT NOT NULL, `showDate` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
