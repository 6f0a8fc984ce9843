/*
 * Fetches the news feed once, with the result wrapped in Result.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.NewsFeed
import com.renrirex.domain.models.wrappers.Result

interface NewsFeedRepository {
    suspend fun getNewsFeed(): Result<NewsFeed>
}
