package com.zendevia.feed.internal.remote.mapper

/** Call to action of a video; VideoMapper maps it itself. */
internal class CallToActionMapper
