/*
 * Room data-access interface for myFeedTable: reads give either a Flow of every row or one-off
 * suspend lookups, and writes insert a row, delete one row by id or clear the table.
 */
package com.renrirex.database.myfeed.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renrirex.database.myfeed.model.MyFeedEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MyFeedDao {

    /**
     * Room emits the full list again each time the table changes, so collectors always see the
     * current rows.
     */
    @Query("SELECT * FROM myFeedTable")
    fun getAllFeeds(): Flow<List<MyFeedEntity>>

    @Query("SELECT id FROM myFeedTable")
    suspend fun getAllFeedsIds(): List<Long>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM myFeedTable WHERE id = :id")
    suspend fun getFeed(id: Long): MyFeedEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeed(myFeedEntity: MyFeedEntity)

    @Query("DELETE FROM myFeedTable")
    suspend fun deleteAllFeeds()

    @Query("DELETE FROM myFeedTable WHERE id = :id")
    suspend fun deleteFeed(id: Long)
}
