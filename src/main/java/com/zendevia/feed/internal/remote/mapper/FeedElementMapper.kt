/*
 * Turns remote feed nodes into domain feed elements for one feed resource and variant. The node's
 * subtype picks the path: videos go straight to the injected videoMapper, while livestreams are
 * assembled here field by field. The trailer is mapped first and then supplies poster, size, frame
 * and channel data. Products, key-moment products and the trailer video come from mappers reached
 * through livestreamMapper. Expired livestreams produce null, so callers must drop null results.
 */
package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.feed.internal.remote.model.BadgeRemoteModel
import com.zendevia.feed.internal.remote.model.LivestreamProviderRemoteModel
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.LivestreamStatusRemoteModel
import com.zendevia.feed.internal.remote.model.NodeRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel

/**
 * Keeps no state of its own; both dependencies come from the caller and are only read.
 */
internal class FeedElementMapper(
    private val videoMapper: VideoMapper,
    private val livestreamMapper: ArticleMapper
) {

    fun toFeedElement(
        node: NodeRemoteModel,
        feedResource: FeedResource,
        variant: String
    ): FeedElement? {
        // The when has no else branch and lists only the video and livestream subtypes, so it
        // compiles only while those two cover every NodeRemoteModel.
        return when (node) {
            is VideoRemoteModel -> when (node.badge) {
                // Only a sponsored badge carries through, as Badge.AD; live, new and any other
                // badge value all give a video with a null badge.
                BadgeRemoteModel.SPONSORED -> videoMapper.toVideo(
                    node, feedResource, variant, Badge.AD
                )
                BadgeRemoteModel.LIVE -> videoMapper.toVideo(
                    node, feedResource, variant, null
                )
                BadgeRemoteModel.NEW -> videoMapper.toVideo(
                    node, feedResource, variant, null
                )
                else -> videoMapper.toVideo(
                    node, feedResource, variant, null
                )
            }
            is LivestreamRemoteModel -> {
                // Remote status maps one to one except EXPIRED, which becomes null and triggers
                // the early return before the trailer or any product is mapped. With no else
                // branch, a new remote status value will not compile until it is listed here.
                val specifiedStatus = when (node.status) {
                    LivestreamStatusRemoteModel.ACTIVE -> LivestreamStatus.ACTIVE
                    LivestreamStatusRemoteModel.COMPLETED -> LivestreamStatus.COMPLETED
                    LivestreamStatusRemoteModel.EXPIRED -> null
                    LivestreamStatusRemoteModel.IDLE -> LivestreamStatus.IDLE
                    LivestreamStatusRemoteModel.PAUSED -> LivestreamStatus.PAUSED
                    LivestreamStatusRemoteModel.REPLAY -> LivestreamStatus.REPLAY
                } ?: return null // expired livestreams map to no feed element
                // The trailer is mapped as a plain video with no badge, and its frameless flag,
                // poster, width, height and channel id are reused for the livestream, which has no
                // dimensions of its own.
                val trailer = livestreamMapper.videoMapper.toVideo(
                    node.trailer, feedResource, variant, null
                )
                Livestream(
                    id = node.id,
                    variant = variant,
                    feedResource = feedResource,
                    shareUrl = node.share.shareLink,
                    caption = node.caption.orEmpty(),
                    isFrameless = trailer.isFrameless,
                    posterId = trailer.posterId,
                    posterUrl = trailer.posterUrl,
                    playbackUrl = node.playbackUrl,
                    width = trailer.width,
                    height = trailer.height,
                    logo = node.logo,
                    products = node.products.map { livestreamMapper.productMapper.toProduct(it) },
                    providerInfo = when (node.providerInfo.name) {
                        LivestreamProviderRemoteModel.AGORA -> LivestreamProvider.AGORA
                        LivestreamProviderRemoteModel.IVS -> LivestreamProvider.IVS
                        LivestreamProviderRemoteModel.YOUTUBE -> LivestreamProvider.YOUTUBE
                        LivestreamProviderRemoteModel.TWITCH -> LivestreamProvider.TWITCH
                        LivestreamProviderRemoteModel.FACEBOOK -> LivestreamProvider.FACEBOOK
                        LivestreamProviderRemoteModel.TWITTER -> LivestreamProvider.TWITTER
                        LivestreamProviderRemoteModel.TIKTOK -> LivestreamProvider.TIKTOK
                        LivestreamProviderRemoteModel.INSTAGRAM -> LivestreamProvider.INSTAGRAM
                        LivestreamProviderRemoteModel.LINE -> LivestreamProvider.LINE
                    }.let {
                        // Only the provider name is kept; the second LivestreamProviderInfo value
                        // is always null here.
                        LivestreamProviderInfo(it, null)
                    },
                    replay = node.replay?.let {
                        // A missing replay stays null; when present, skipsTo is converted with
                        // toInt and stays null if absent.
                        LivestreamReplay(
                            it.replayUrl,
                            skipsTo = it.skipsTo?.toInt()
                        )
                    },
                    scheduledAtStr = node.scheduledAt,
                    startedAtStr = node.startedAt,
                    status = specifiedStatus,
                    keyMoments = node.keyMoments.map {
                        // Each key moment keeps its offsets and title in remote order, and its
                        // product goes through keyMomentMapper's productMapper, not the
                        // productMapper used for the products list.
                        LivestreamKeyMoment(
                            product = livestreamMapper.keyMomentMapper.productMapper.toProduct(
                                product = it.product
                            ),
                            startOffset = it.startOffset,
                            endOffset = it.endOffset,
                            title = it.title
                        )
                    },
                    channelId = trailer.channelId,
                    requiresAccessCode = node.requiresAccessCode,
                    actionUrl = node.actionUrl,
                    duration = node.duration,
                    trailer = trailer,
                    videoSubtitles = node.subtitles.map {
                        // Subtitles are copied field for field, in the same order and count as the
                        // remote list.
                        VideoSubtitle(
                            key = it.key,
                            locale = it.locale,
                            url = it.url
                        )
                    },
                    replayEnabled = node.replayEnabled,
                    announcement = node.announcement,
                    aspectRatio = node.aspectRatio
                )
            }
        }
    }
}
