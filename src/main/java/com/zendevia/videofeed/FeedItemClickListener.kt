package com.zendevia.videofeed

import com.zendevia.analyticsevents.VideoInfo

/** Told of each tap on a feed item, after the player has been asked to open. */
public fun interface FeedItemClickListener {
    public fun onItemClicked(feedItem: FeedItem)

    public data class FeedItem(
        val id: String,
        val title: String,
        val index: Int,
        val duration: Long,
        val videoInfo: VideoInfo,
    )
}
