package com.zendevia.videofeed

import com.zendevia.error.FwErrorListener

/** What the host app can do with a feed view once it is in its layout. */
public interface VideoFeedController {
    /** Reloads the feed from its first page. */
    public fun refresh()

    public fun setOnFeedItemClickListener(feedItemClickListener: FeedItemClickListener)

    public fun setOnErrorListener(listener: FwErrorListener)

    public fun setOnFeedViewStateListener(feedViewStateListener: FeedViewStateListener)
}
