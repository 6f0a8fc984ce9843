/*
 * Holds one feed video as an immutable data class that implements FeedElement. It carries the
 * shared feed fields plus video-only extras such as subtitles, interactions, hashtags and an
 * optional ad tag. Its only behaviour is deciding orientation from the stored dimensions.
 */
package com.zendevia.common.feed

import com.zendevia.common.Interaction
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.product.Product
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoSubtitle

data class Video(
    override val id: String,
    override val variant: String,
    override val feedResource: FeedResource?,
    override val shareUrl: String?,
    override val caption: String,
    override val isFrameless: Boolean,
    override val posterId: String?,
    override val posterUrl: String,
    override val playbackUrl: String?,
    override val width: Int?,
    override val height: Int?,
    override val logo: String?,
    override val products: List<Product>,
    override val channelId: String?,
    override val requiresAccessCode: Boolean,

    val callToAction: CallToAction?,
    val duration: Double?,
    val badge: Badge?,
    val engagementUrl: String,
    val hashtags: List<String>,
    val interactions: List<Interaction>,
    val videoSubtitles: List<VideoSubtitle>,
    val vastTag: String?,
    val ctaButtonType: String?,
    val refVideoId: String?
) : FeedElement {

    /**
     * A missing size counts as vertical, so a null width or height returns true. Otherwise
     * 1080x1920 gives true, while 1920x1080 or a square 1080x1080 gives false.
     */
    override fun isVerticalAspectRatio(): Boolean {
        return width == null || height == null || height > width
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
