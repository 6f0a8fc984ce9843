/*
 * Starts an async load of one feed page in the given scope and hands back the pending result.
 */
package com.zendevia.feed.internal

import com.zendevia.feed.internal.remote.FeedPageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class FetchFeedAsync(
    private val scope: CoroutineScope,
    private val repository: FeedRepositoryImpl
) {
    /**
     * The returned Deferred is also stored as repository.loadJob before it is returned, and each
     * page requested holds 20 items.
     */
    fun fetch(): Deferred<FeedPageResult> {
        return scope.async {
            repository.feedRemoteService.loadPage(20)
        }.also { repository.loadJob = it }

    }
}
