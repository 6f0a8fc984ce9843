/*
 * Models one video node from a GraphQL feed response and builds the query fragment that requests
 * it. Gson maps each JSON key onto the property with the same serialized name. The companion's
 * gqlFragment selects the keys the class declares, so the request and the parsed shape stay
 * aligned. Nested objects use each nested model's own fragment. The built fragment depends on the
 * logo config and share base URL passed in.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName
import com.zendevia.viewoptions.LogoConfig

/**
 * Implements NodeRemoteModel by supplying id from the response.
 */
internal data class VideoRemoteModel(
    @SerializedName("badge")
    val badge: BadgeRemoteModel?,
    @SerializedName("callToAction")
    val callToAction: CallToActionRemoteModel?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("duration")
    val duration: Double?,
    @SerializedName("engagementUrl")
    val engagementUrl: String,
    @SerializedName("hashtags")
    val hashtags: List<String>?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("id")
    override val id: String,
    @SerializedName("interactions")
    val interactions: List<InteractionRemoteModel>?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("products")
    val products: List<ProductRemoteModel>?,
    @SerializedName("share")
    val share: ShareRemoteModel,
    @SerializedName("subtitles")
    val subtitles: List<SubtitleRemoteModel>?,
    @SerializedName("tags")
    val tags: List<TagRemoteModel>?,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String,
    @SerializedName("videoFiles")
    val videoFiles: List<VideoFileRemoteModel>?,
    @SerializedName("videoPosters")
    val videoPosters: List<VideoPosterRemoteModel>?,
    @SerializedName("videoType")
    val videoType: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("ctaButtonType")
    val ctaButtonType: String?,
    @SerializedName("creator")
    val creator: CreatorRemoteModel?,
    @SerializedName("requiresAccessCode")
    val requiresAccessCode: Boolean,
    @SerializedName("refVideoId")
    val refVideoId: String?,
) : NodeRemoteModel {
    companion object {
        /**
         * Rebuilds the fragment on each call, so different logo or share settings produce
         * different selections.
         */
        fun gqlFragment(logoConfig: LogoConfig, shareBaseUrl: String) = gqlFragment {
            // badge is selected as a bare field without nested selections, unlike the
            // fragment-backed models that follow.
            field("badge")
            fragment("callToAction", CallToActionRemoteModel.gqlFragment)

            field("caption")
            field("duration")
            field("engagementUrl")
            field("hashtags")
            field("height")
            field("id")

            // Only each interaction's type name is requested.
            field("interactions") {
                field("__typename")
            }

            // The logo is only requested when it is going to be shown
            includeIf(logoConfig.showLogo) {
                // When showLogo is false the key is never requested, so logo stays null after
                // parsing.
                field("logo")
            }

            fragment("products", ProductRemoteModel.gqlFragment)
            // share is requested with parameters built from shareBaseUrl, so the share data
            // returned varies with that URL.
            mutation(
                fieldName = "share",
                parameters = ShareRemoteModel.gqlParameters(shareBaseUrl),
                fieldBuilder = ShareRemoteModel.gqlFragment
            )
            fragment("subtitles", SubtitleRemoteModel.gqlFragment)
            fragment("tags", TagRemoteModel.gqlFragment)
            field("thumbnailUrl")
            fragment("videoFiles", VideoFileRemoteModel.gqlFragment)
            fragment("videoPosters", VideoPosterRemoteModel.gqlFragment)
            field("videoType")
            field("width")
            field("ctaButtonType")

            // Gson matches keys by name, so this selection order need not follow the constructor
            // order.
            fragment("creator", CreatorRemoteModel.gqlFragment)
            field("requiresAccessCode")
            field("refVideoId")
        }
    }
}
