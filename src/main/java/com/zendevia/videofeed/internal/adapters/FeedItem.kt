package com.zendevia.videofeed.internal.adapters

import com.zendevia.common.feed.FeedElement

/**
 * A feed item is either a Livestream or a Video.
 */
internal data class FeedItem(
    val feedElement: FeedElement,
    val isAutoPlay: Boolean,
    val isInPip: Boolean,
)
