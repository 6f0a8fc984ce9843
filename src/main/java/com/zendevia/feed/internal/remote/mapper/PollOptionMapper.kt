package com.zendevia.feed.internal.remote.mapper

/** Poll options of an interaction; VideoMapper maps them itself. */
internal class PollOptionMapper
