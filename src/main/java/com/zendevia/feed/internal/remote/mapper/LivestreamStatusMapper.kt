package com.zendevia.feed.internal.remote.mapper

/** Livestream statuses; FeedElementMapper maps them itself. */
internal class LivestreamStatusMapper
