package com.zendevia.viewoptions

import com.zendevia.common.feed.FeedResource

/**
 * Exposes the base options of a feed.
 *
 * @property feedResource Defines the source of the feed. If null, [ViewOptions.DEFAULT_FEED_RESOURCE] is used.
 */
public class BaseOption private constructor(
    feedResource: FeedResource? = null
) {
    /** The launcher replaces it with the share URL's feed when a player is started from one. */
    public var feedResource: FeedResource? = feedResource
        internal set

    public class Builder {
        private var feedResource: FeedResource? = null

        public fun feedResource(feedResource: FeedResource?): Builder {
            this.feedResource = feedResource
            return this
        }

        public fun build(): BaseOption = BaseOption(feedResource = feedResource)
    }
}
