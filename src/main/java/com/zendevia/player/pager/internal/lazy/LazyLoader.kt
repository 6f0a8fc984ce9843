package com.zendevia.player.pager.internal.lazy

import com.zendevia.common.feed.FeedElement

/** Hands the player's pager its feed elements a few at a time, starting around the selected one. */
internal interface LazyLoader {
    /** The elements up to [originIndex], that one, and the first few after it. */
    suspend fun firstChunk(originIndex: Int): List<FeedElement>

    /** The element after the last one handed out; null at the end of the feed. */
    suspend fun nextFeedElement(): FeedElement?
}
