package com.zendevia.common.remote

import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.gson.annotations.SerializedName

/**
 * JSON keys are snake_case except requiresAccessCode and refVideoId, which are read under their
 * camelCase names. Posters accept either "video_posters" or "videoPosters". The key "encoded_id"
 * fills id and "track_url" fills actionTrackUrl. Those last two fields have no default, so every
 * Kotlin caller must pass them.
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
