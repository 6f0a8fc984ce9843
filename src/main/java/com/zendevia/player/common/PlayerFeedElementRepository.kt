/*
 * Declares the store of feed elements a player pages through: the current element and its index,
 * first and next loads returning PlayerFeedResult, lookup by id, removal and clearing, with the
 * list and index also exposed as flows.
 */
package com.zendevia.player.common

import com.zendevia.common.feed.FeedElement
import com.zendevia.player.pager.internal.PlayerFeedResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface PlayerFeedElementRepository {
    val playingFeedElement: FeedElement?

    var playingFeedElementIndex: Int

    /**
     * Mutable and nullable, so callers can push or clear an index, unlike the plain Int property.
     */
    val playingFeedElementIndexFlow: MutableStateFlow<Int?>

    val firstFeedElement: FeedElement?

    val lastFeedElement: FeedElement?

    val feedElementsFlow: StateFlow<List<FeedElement>>

    suspend fun loadFirstFeedElements(selectedIndex: Int): PlayerFeedResult

    suspend fun loadNextFeedElement(): PlayerFeedResult

    fun getFeedElementById(id: String): FeedElement?

    fun clearData()

    fun hasNext(): Boolean

    fun hasPrev(): Boolean

    fun removeFeedElement(feedElementId: String)
}
