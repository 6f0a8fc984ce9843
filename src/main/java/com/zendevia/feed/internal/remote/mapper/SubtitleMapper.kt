package com.zendevia.feed.internal.remote.mapper

/** Subtitles of a video or livestream; the element mappers map them themselves. */
internal class SubtitleMapper
