/*
 * Turns one remote video model into the domain Video that the feed shows. It picks a playable file
 * URL by codec, depending on the platform version. It picks a poster and passes products through
 * ProductMapper. It copies the call to action, interactions and subtitles into their domain types.
 * The collaborators come in through the constructor. Only productMapper, and interactionMapper's
 * logWriter, are called here.
 */
package com.zendevia.feed.internal.remote.mapper

import android.os.Build
import com.zendevia.common.Interaction
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.pickPoster
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.feed.internal.remote.model.InteractionRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel

internal class VideoMapper(
    private val videoPosterMapper: ThumbnailMapper,
    private val productMapper: ProductMapper,
    private val callToActionMapper: CallToActionMapper,
    private val interactionMapper: ContentMapper,
    private val subtitleMapper: SubtitleMapper
) {

    /**
     * Builds the whole Video in one pass. variant, feedResource and badge come from the caller and
     * are passed through unchanged.
     */
    fun toVideo(
        video: VideoRemoteModel,
        feedResource: FeedResource,
        variant: String,
        badge: Badge?
    ): Video {
        // The preferred codec depends on the platform version; the other one is the fallback
        val (preferredCodec, fallbackCodec) =
            if (Build.VERSION.SDK_INT >= 36) {
                "h264" to "hevc"
            } else {
                "hevc" to "h264"
            }

        // Looks for a file in the preferred format first, then one in the fallback format. The
        // first match in list order wins. If videoFiles is null or neither format is present,
        // videoUrl is null. For example, below SDK 36 with files [h264, hevc], the hevc URL is
        // chosen.
        val videoUrl =
            video.videoFiles?.firstOrNull { it.format == preferredCodec }?.fileUrl
                ?: video.videoFiles?.firstOrNull { it.format == fallbackCodec }?.fileUrl

        val videoPosters = video.videoPosters
        // pickPoster is given the mapped posters and the thumbnail URL. When there are no posters,
        // a poster with a null id and format is built around thumbnailUrl, so poster.url can still
        // be filled from the thumbnail.
        val poster = if (!videoPosters.isNullOrEmpty()) {
            pickPoster(videoPosters.map { VideoPoster(it.id, it.format, it.url) }, video.thumbnailUrl)
        } else {
            VideoPoster(null, null, video.thumbnailUrl)
        }

        // The arguments are positional, so their order must match Video's constructor. Null
        // products, hashtags, interactions and subtitles become empty lists. The frameless flag is
        // true only when videoType is exactly "frameless".
        return Video(
            video.id,
            variant,
            feedResource,
            video.share.shareLink,
            video.caption.orEmpty(),
            video.videoType == "frameless",
            poster.id,
            poster.url,
            videoUrl,
            video.width,
            video.height,
            video.logo,
            video.products?.map { product ->
                productMapper.toProduct(product)
            }.orEmpty(),
            video.creator?.id,
            video.requiresAccessCode,
            video.callToAction?.let {
                // A CallToAction is built only when the remote model has one. The remote url field
                // becomes actionUrl.
                CallToAction(
                    type = it.type,
                    typeTranslation = it.typeTranslation,
                    trackUrl = it.trackUrl,
                    actionUrl = it.url
                )
            },
            video.duration,
            badge,
            video.engagementUrl,
            video.hashtags.orEmpty(),
            video.interactions.orEmpty().mapNotNull { interaction ->
                when (interaction) {
                    is InteractionRemoteModel.Poll -> Interaction.Poll(
                        interaction.id,
                        interaction.prompt,
                        interaction.options.map { Interaction.Poll.PollOption(it.text) }
                    )

                    is InteractionRemoteModel.Question -> Interaction.Question(
                        interaction.id,
                        interaction.prompt,
                        interaction.collectEmail
                    )

                    // Unknown interaction types are logged and return null, so mapNotNull drops
                    // them. The resulting list can be shorter than the remote one.
                    InteractionRemoteModel.Unknown -> {
                        interactionMapper.logWriter.e("Unknown interaction type")
                        null
                    }
                }
            },
            video.subtitles.orEmpty().map {
                VideoSubtitle(
                    key = it.key,
                    locale = it.locale,
                    url = it.url
                )
            },
            null,
            video.ctaButtonType,
            video.refVideoId
        )
    }
}
