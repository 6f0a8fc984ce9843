package com.zendevia.videofeed.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The id of the repository's current element, or null when the index points at none. */
internal class CurrentIndexTracker(
    currentIndex: StateFlow<Int>,
    controller: VideoFeedController,
) : Flow<String?> by currentIndex.map({ controller.feedRepository.getFeedElementAtIndex(it)?.id })
