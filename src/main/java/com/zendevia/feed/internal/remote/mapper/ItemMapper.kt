package com.zendevia.feed.internal.remote.mapper

/** Holds the price mapper that product units use. */
internal class ItemMapper(
    val moneyMapper: ChannelInfoMapper
)
