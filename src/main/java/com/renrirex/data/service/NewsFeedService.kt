/*
 * Declares a suspending load of the news feed, wrapped in a Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.NewsFeed
import com.renrirex.domain.models.wrappers.Result

interface NewsFeedService {
    suspend fun getNewsFeed(): Result<NewsFeed>
}
