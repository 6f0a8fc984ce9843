package com.zendevia.feed.internal.remote.mapper

import com.zendevia.feed.internal.log.FeedLogger

/** Interactions of a video; it logs the ones the SDK does not know. */
internal class ContentMapper(
    val logWriter: FeedLogger,
    private val pollOptionMapper: PollOptionMapper
)
