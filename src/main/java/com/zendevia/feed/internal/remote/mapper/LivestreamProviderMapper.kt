package com.zendevia.feed.internal.remote.mapper

/** Livestream providers; FeedElementMapper maps them itself. */
internal class LivestreamProviderMapper
