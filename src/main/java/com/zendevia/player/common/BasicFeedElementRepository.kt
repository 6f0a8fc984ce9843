/*
 * Read-only view of a feed giving the current element and its index, lookup by id, and the first
 * and last elements, each of which may be null.
 */
package com.zendevia.player.common

import com.zendevia.common.feed.FeedElement

interface BasicFeedElementRepository {
    val currentElement: FeedElement?
    val currentElementIndex: Int
    fun getFeedElementById(id: String): FeedElement?
    val firstFeedElement: FeedElement?
    val lastFeedElement: FeedElement?
}
