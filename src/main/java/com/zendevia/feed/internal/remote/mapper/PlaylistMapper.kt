package com.zendevia.feed.internal.remote.mapper

/** Product images; ProductMapper maps them itself. */
internal class PlaylistMapper
