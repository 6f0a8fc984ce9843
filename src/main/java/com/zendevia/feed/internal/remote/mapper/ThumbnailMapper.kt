package com.zendevia.feed.internal.remote.mapper

/** Poster selection for videos; VideoMapper picks the poster itself. */
internal class ThumbnailMapper
