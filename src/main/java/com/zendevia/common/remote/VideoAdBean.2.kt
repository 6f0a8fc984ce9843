package com.zendevia.common.remote

import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.pickPoster
import com.zendevia.common.player.ShareLinkQueryParameters
import com.zendevia.common.video.Badge

/**
 * Returns null when id or fileUrl is null or empty, so callers get no Video for an ad missing
 * either.
 */
fun VideoAdBean.toAdsVideo(
    feedResource: FeedResource,
    shareBaseUrl: String? = null
): Video? {
    if (id.isNullOrEmpty() || fileUrl.isNullOrEmpty()) return null
    // Absent posters or thumbnail are passed as an empty list and an empty string, never null.
    val poster = pickPoster(posters ?: emptyList(), thumbnailUrl ?: "")
    val interactions = interactions?.mapNotNull { Interaction.convertRemoteBeanToLocalModel(it) } ?: emptyList()

    // A call to action is built only when both type and URL are present. The translation falls
    // back to the raw type, and a missing track URL becomes an empty string.
    val callToAction = if (actionType.isNullOrEmpty() || actionUrl.isNullOrEmpty()) {
        null
    } else {
        CallToAction(
            type = actionType,
            typeTranslation = actionTypeTranslation ?: actionType,
            trackUrl = actionTrackUrl ?: "",
            url = actionUrl
        )
    }

    val products = products.map { ProductBean.convertToLocalModel(it) }
    // Prefer the h264 rendition, otherwise fall back to the default file
    val nativeFile = videoFiles.find { it.format == "h264" }?.fileUrl ?: fileUrl

    // Ads always get Badge.AD, with no overlay and no start time.
    return Video(
        id = id,
        variant = variant,
        feedResource = feedResource,
        shareLink = ShareLinkQueryParameters(
            videoId = id,
            userName = creator?.userName,
            shareBaseUrl = shareBaseUrl,
            webShareUrl = webShareUrl
        ).buildShareLink(),
        description = caption ?: "",
        isFrameless = videoType == "frameless",
        posterId = poster.id,
        posterUrl = poster.url,
        fileUrl = nativeFile,
        width = width,
        height = height,
        overlayUrl = null,
        products = products,
        creatorId = creator?.id,
        isProtected = requiresAccessCode,
        callToAction = callToAction,
        duration = duration,
        badge = Badge.AD,
        engagementsUrl = engagementsUrl ?: "",
        hashtags = hashtags,
        interactions = interactions,
        subtitles = subtitles,
        vastTagUrl = vastTag,
        startTime = null,
        refVideoId = refVideoId
    )
}
