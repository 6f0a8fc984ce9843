package com.zendevia.feed.internal.remote.mapper

/**
 * The mappers a livestream node needs: its trailer goes through [videoMapper], its products
 * through [productMapper] and its key moments through [keyMomentMapper].
 */
internal class ArticleMapper(
    val productMapper: ProductMapper,
    private val livestreamProviderInfoMapper: LivestreamProviderInfoMapper,
    private val linkMapper: LinkMapper,
    private val livestreamStatusMapper: LivestreamStatusMapper,
    val videoMapper: VideoMapper,
    private val subtitleMapper: SubtitleMapper,
    val keyMomentMapper: KeyMomentMapper
)
