/*
 * Describes an ad video as it arrives from a remote JSON feed and turns it into the app's Video
 * model. Gson fills VideoAdBean using the SerializedName keys, and nothing here checks the values
 * at that stage. toAdsVideo then checks the required fields and turns the nested beans into local
 * models. It also builds the call-to-action and share link and picks the playback file. The result
 * is a Video badged as an ad.
 */
package com.zendevia.common.remote

import com.google.gson.annotations.SerializedName
import com.zendevia.common.Interaction
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.pickPoster
import com.zendevia.common.player.ShareLinkQueryParameters
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle


/**
 * The posters field accepts either "video_posters" or "videoPosters" as its JSON key.
 * requiresAccessCode and refVideoId have no defaults, so any direct construction must pass them.
 */
internal data class VideoAdBean(
    @SerializedName("encoded_id") val id: String? = "",
    @SerializedName("file_url") val fileUrl: String? = "",
    @SerializedName("vast_tag") val vastTag: String? = "",
    @SerializedName("video_type") val videoType: String? = "",
    @SerializedName("caption") val caption: String? = "",
    @SerializedName("variant") val variant: String = "",
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = "",
    @SerializedName("shares_count") val sharesCount: Int? = 0,
    @SerializedName("is_liked") val isLiked: Boolean? = false,
    @SerializedName(value = "video_posters", alternate = ["videoPosters"]) val posters: List<VideoPoster>? = null,
    @SerializedName("action_type") val actionType: String? = null,
    @SerializedName("action_type_translation") val actionTypeTranslation: String? = null,
    @SerializedName("action_url") val actionUrl: String? = null,
    @SerializedName("track_url") val actionTrackUrl: String? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("engagements_url") val engagementsUrl: String? = null,
    @SerializedName("duration") val duration: Double? = null,
    @SerializedName("interactions") val interactions: List<Interaction>? = listOf(),
    @SerializedName("hashtags") val hashtags: List<String> = listOf(),
    @SerializedName("video_subtitles") val subtitles: List<VideoSubtitle> = listOf(),
    @SerializedName("products") val products: List<ProductBean> = listOf(),
    @SerializedName("web_share_url") val webShareUrl: String? = null,
    @SerializedName("creator") val creator: CreatorBean? = null,
    @SerializedName("video_files") val videoFiles: List<VideoFileBean> = listOf(),
    @SerializedName("requiresAccessCode") val requiresAccessCode: Boolean,
    @SerializedName("refVideoId") val refVideoId: String?
)


/**
 * Returns null instead of a Video when the bean has no usable id or file URL, so callers can drop
 * such ads from the feed.
 */
internal fun VideoAdBean.toAdsVideo(
    feedResource: FeedResource,
    shareBaseUrl: String? = null
): Video? {
    // An empty string counts as missing, so id "" returns null just as null does. Past this check,
    // id and fileUrl smart-cast to non-null String.
    if (id.isNullOrEmpty() || fileUrl.isNullOrEmpty()) return null
    // A null posters list and a null thumbnail reach pickPoster as an empty list and an empty
    // string.
    val poster = pickPoster(posters ?: emptyList(), thumbnailUrl ?: "")
    // An interaction that convertRemoteBeanToLocalModel maps to null is dropped, and a null list
    // becomes empty.
    val interactions = interactions?.mapNotNull { Interaction.convertRemoteBeanToLocalModel(it) } ?: emptyList()

    // A call-to-action exists only when actionType and actionUrl are both non-empty. A missing
    // translation falls back to the raw type, and a missing track URL becomes "".
    val callToAction = if (actionType.isNullOrEmpty() || actionUrl.isNullOrEmpty()) {
        null
    } else {
        CallToAction(
            type = actionType,
            typeTranslation = actionTypeTranslation ?: actionType,
            trackUrl = actionTrackUrl ?: "",
            actionUrl = actionUrl
        )
    }

    // Each product converts one-to-one and keeps its order.
    val products = products.map { ProductBean.convertToLocalModel(it) }
    // Prefer the h264 rendition, otherwise fall back to the default file
    val nativeFile = videoFiles.find { it.format == "h264" }?.fileUrl ?: fileUrl

    // isFrameless is true only for the exact value "frameless". If the first h264 entry has a null
    // fileUrl, playback uses fileUrl. The share link comes from id, the creator's userName and the
    // two base URLs.
    return Video(
        id = id,
        variant = variant,
        feedResource = feedResource,
        shareUrl = ShareLinkQueryParameters(
            videoID = id,
            channel = creator?.userName,
            baseURL = shareBaseUrl,
            webShareURL = webShareUrl
        ).buildShareLink(),
        caption = caption ?: "",
        isFrameless = videoType == "frameless",
        posterId = poster.id,
        posterUrl = poster.url,
        playbackUrl = nativeFile,
        width = width,
        height = height,
        logo = null,
        products = products,
        channelId = creator?.id,
        requiresAccessCode = requiresAccessCode,
        callToAction = callToAction,
        duration = duration,
        badge = Badge.AD,
        engagementUrl = engagementsUrl ?: "",
        hashtags = hashtags,
        interactions = interactions,
        videoSubtitles = subtitles,
        vastTag = vastTag,
        ctaButtonType = null,
        refVideoId = refVideoId
    )
}
