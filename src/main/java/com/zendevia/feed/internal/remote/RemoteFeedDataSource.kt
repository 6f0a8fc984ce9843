package com.zendevia.feed.internal.remote

/**
 * Loads the pages of one feed resource: the first page, then each next page after the cursor of
 * the last one.
 */
internal interface RemoteFeedDataSource {
    suspend fun loadPage(pageSize: Int): FeedPageResult

    suspend fun requestNextPage(pageSize: Int): FeedPageResult
}
