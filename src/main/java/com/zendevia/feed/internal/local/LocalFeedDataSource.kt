package com.zendevia.feed.internal.local

import com.zendevia.common.feed.FeedElement
import com.zendevia.feed.internal.log.FeedLogger
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The loaded elements of a feed and the index of the current one (-1 when none is current).
 */
internal class LocalFeedDataSource(private val logger: FeedLogger) {
    private val feedElements = MutableStateFlow<List<FeedElement>>(emptyList())
    private val currentFeedElementIndex = MutableStateFlow(-1)

    fun getFeedElements(): MutableStateFlow<List<FeedElement>> = feedElements

    fun getCurrentFeedElementIndex(): MutableStateFlow<Int> = currentFeedElementIndex
}
