/*
 * Models a livestream feed item whose overridden properties satisfy the Streamable contract, while
 * extra fields carry trailer, subtitle, replay and aspect-ratio data. Two checks derive from this
 * state: re-stream detection from status plus trailer reference, and vertical orientation from the
 * aspect-ratio string.
 */
package com.zendevia.common.feed

import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.product.Product
import com.zendevia.common.video.VideoSubtitle

data class Livestream(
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
    override val logo: String? = null,
    override val products: List<Product>,
    override val providerInfo: LivestreamProviderInfo,
    override val replay: LivestreamReplay?,
    override val scheduledAtStr: String,
    override val startedAtStr: String?,
    override val status: LivestreamStatus,
    override val keyMoments: List<LivestreamKeyMoment>,
    override val channelId: String?,
    override val requiresAccessCode: Boolean,

    val actionUrl: String,
    val duration: Double?,
    val trailer: Video,
    val videoSubtitles: List<VideoSubtitle>,
    val replayEnabled: Boolean,
    val announcement: String?,
    val aspectRatio: String,
) : Streamable {
    companion object {
        const val serialVersionUID = 1L
    }

    /**
     * returns if a livestream is re streamed.
     */
    fun isReStreamEvent(): Boolean {
        // Both conditions must hold; for example, PAUSED with a non-null trailer refVideoId gives
        // true, while any status other than ACTIVE or PAUSED gives false even when refVideoId is
        // set.
        return (status == LivestreamStatus.ACTIVE || status == LivestreamStatus.PAUSED) && trailer.refVideoId != null
    }

    override fun isVerticalAspectRatio(): Boolean {
        // Exact string comparison, so "16:9", "9 : 16" or an equivalent ratio such as "18:32" all
        // return false.
        return aspectRatio == "9:16"
    }
}
