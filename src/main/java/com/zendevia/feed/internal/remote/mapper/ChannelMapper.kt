package com.zendevia.feed.internal.remote.mapper

/** The channel side of the product mapping chain. */
internal class ChannelMapper
