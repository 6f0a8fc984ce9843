/*
 * Room row for a feed, keyed by an id the caller supplies, with the table and column names kept as
 * constants.
 */
package com.renrirex.database.myfeed.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = MyFeedEntity.TABLE_NAME)
data class MyFeedEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val name: String
) {
    companion object {
        const val TABLE_NAME = "myFeedTable"
        const val ID = "id"
        const val NAME = "name"
    }
}
