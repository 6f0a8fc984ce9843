package com.zendevia.feed.internal.remote

import com.zendevia.common.feed.FeedElement

/**
 * The outcome of loading one page of a feed. Only [FeedPageSuccess] carries items.
 */
internal sealed interface FeedPageResult {
    val latestPlayedIndex: Int
        get() = 0
    val variant: String
        get() = ""
    val adsVideo: List<FeedElement>
        get() = emptyList()
}

/** The device has no network, so nothing was requested. */
internal object OfflineState : FeedPageResult

/** The feed has no (further) items. */
internal object EndOfFeedState : FeedPageResult

/** The server does not know the feed. */
internal object FeedNotFoundState : FeedPageResult

/** The request or its parsing failed. */
internal data class FeedRequestFailure(val error: Throwable) : FeedPageResult
