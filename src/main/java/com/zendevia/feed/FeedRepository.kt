package com.zendevia.feed

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import kotlinx.coroutines.flow.StateFlow

/**
 * The elements of one feed and which of them is current, shared by the feed view and the player.
 */
interface FeedRepository {
    val feedElements: StateFlow<List<FeedElement>>
    val currentFeedElementIndex: StateFlow<Int>

    /** Loads the first page unless elements are already held. */
    suspend fun getFeedElements(): FeedResult

    suspend fun getMoreFeedElements(): FeedResult

    fun getCurrentFeedElement(includePending: Boolean = false): FeedElement?

    fun getFeedElementById(streamableId: String): FeedElement?

    fun getFeedElementAtIndex(index: Int): FeedElement?

    fun getFeedElementIndex(feedElement: FeedElement): Int

    fun setCurrentFeedElementIndex(feedElement: FeedElement)

    fun clearData()

    fun currentFeedElementHasNext(): Boolean

    fun currentFeedElementHasPrevious(): Boolean

    fun updateStreamableStatus(streamableId: String, status: LivestreamStatus?, replay: LivestreamReplay?)

    fun updateStreamablePayload(streamableId: String, newPayload: MultihostLivestreamProviderPayload)
}
