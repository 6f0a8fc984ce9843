/*
 * Fetches the news feed straight from NewsFeedService with no caching, returning the service's
 * Result wrapper unchanged so callers see its success or error directly.
 */
package com.renrirex.data.repositories

import com.renrirex.data.service.NewsFeedService
import com.renrirex.domain.models.NewsFeed
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.NewsFeedRepository
import javax.inject.Inject

class NewsFeedRepositoryImpl @Inject constructor(
    private val newsFeedService: NewsFeedService
) : NewsFeedRepository {
    override suspend fun getNewsFeed(): Result<NewsFeed> {
        return newsFeedService.getNewsFeed()
    }
}
