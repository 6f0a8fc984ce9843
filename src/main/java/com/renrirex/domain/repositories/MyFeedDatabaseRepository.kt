/*
 * Local storage of MyFeed entries by Long id. It supports insert, delete one, delete all and a
 * nullable single read. All entries can be observed as a Flow.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.MyFeed
import kotlinx.coroutines.flow.Flow

interface MyFeedDatabaseRepository {
    suspend fun insertFeed(feed: MyFeed)
    suspend fun deleteFeed(id: Long)
    suspend fun deleteAllFeeds()
    suspend fun getFeed(id: Long): MyFeed?
    val allFeeds: Flow<List<MyFeed>>
    suspend fun getAllFeedsIds(): List<Long>
}
