package com.zendevia.common.feed

/** Whether a feed item's title sits over its thumbnail or below it. */
enum class FeedTitlePosition {
    NESTED,
    STACKED,
}
