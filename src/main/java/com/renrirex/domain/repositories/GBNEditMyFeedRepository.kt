/*
 * Contract for editing the feed selection. The suspend calls return nothing. Feeds for the active
 * category come through a plain Flow, which need not hold a current value, while favourite feeds
 * come through a StateFlow, which always has one.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.MyFeed
import com.renrirex.domain.models.MyFeedCategory
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface GBNEditMyFeedRepository {
    val activeCategoryFeeds: Flow<Result<List<MyFeed>>>
    val favouriteFeeds: StateFlow<Result<List<MyFeed>>>

    suspend fun syncSections()
    suspend fun getFeedSections()

    suspend fun changeCategory(category: MyFeedCategory)
    suspend fun addFeedToFavourites(feed: MyFeed)
    suspend fun removeFeedFromFavourites(feed: MyFeed)
}
