package com.zendevia.feed.internal.remote.mapper

/** Key moments of a livestream; their products go through [productMapper]. */
internal class KeyMomentMapper(
    val productMapper: ProductMapper
)
