/*
 * Converts between domain MyFeed values and the rows of MyFeedDao. Writes map the domain value to
 * an entity first, and reads map each entity back. Deletes and the id query pass straight through.
 */
package com.renrirex.database.myfeed

import com.renrirex.database.myfeed.dao.MyFeedDao
import com.renrirex.database.myfeed.mapper.MyFeedMapper
import com.renrirex.domain.models.MyFeed
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The followed topics, presenters and shows kept in myFeedTable.
 */
class MyFeedDatabaseRepositoryImpl @Inject constructor(
    private val myFeedDao: MyFeedDao,
    private val myFeedMapper: MyFeedMapper,
) : MyFeedDatabaseRepository {
    override suspend fun insertFeed(feed: MyFeed) {
        myFeedDao.insertFeed(myFeedMapper.mapToEntity(feed))
    }

    override suspend fun deleteFeed(id: Long) {
        myFeedDao.deleteFeed(id)
    }

    override suspend fun deleteAllFeeds() {
        myFeedDao.deleteAllFeeds()
    }

    /**
     * When no row has that id, the result is null and the mapper is skipped.
     */
    override suspend fun getFeed(id: Long): MyFeed? = myFeedDao.getFeed(id)?.let(myFeedMapper::mapToDomain)

    /**
     * This is a getter, so each read of the property builds a new mapped Flow. That Flow re-emits
     * the whole mapped list whenever the DAO's flow emits.
     */
    override val allFeeds: Flow<List<MyFeed>>
        get() = myFeedDao.getAllFeeds().map { feeds -> feeds.map(myFeedMapper::mapToDomain) }

    override suspend fun getAllFeedsIds(): List<Long> = myFeedDao.getAllFeedsIds()
}
