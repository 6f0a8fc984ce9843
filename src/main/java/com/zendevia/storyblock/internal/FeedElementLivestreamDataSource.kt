package com.zendevia.storyblock.internal

import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.toPayloadValue
import com.zendevia.player.common.PlayerFeedElementRepository

/**
 * Yields a feed element's id paired with its livestream status as a payload value; an id with no
 * element, or whose element is not Streamable, yields null.
 */
internal class FeedElementLivestreamDataSource(
    private val repository: PlayerFeedElementRepository
) : (String) -> Pair<String, String>? {

    override fun invoke(id: String): Pair<String, String>? =
        (repository.getFeedElementById(id) as? Streamable)?.let { it.id to it.status.toPayloadValue() }
}
