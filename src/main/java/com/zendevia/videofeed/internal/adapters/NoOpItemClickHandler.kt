/*
 * Item-click callback that does nothing, exposed as one shared NO_OP instance.
 */
package com.zendevia.videofeed.internal.adapters

internal class NoOpItemClickHandler : (FeedItem, Int) -> Unit {
    companion object {
        val NO_OP = NoOpItemClickHandler()
    }

    override fun invoke(feedItem: FeedItem, position: Int) {
        // no-op
    }
}
