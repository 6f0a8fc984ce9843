package com.zendevia.feed.internal.remote.mapper

/** Links of a livestream. */
internal class LinkMapper
