/*
 * Describes a livestream as a GraphQL response and builds the query selection that fetches it.
 * Gson fills the class by matching each SerializedName key to a property, and the companion's
 * gqlFragment must list the same keys, because a property with no field call here is never
 * requested. Each nested object is requested through its own model's fragment.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName
import com.zendevia.viewoptions.LogoConfig

internal data class LivestreamRemoteModel(
    @SerializedName("actionUrl") val actionUrl: String,
    @SerializedName("announcement") val announcement: String?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("config") val config: LivestreamConfigRemoteModel?,
    @SerializedName("duration") val duration: Double?,
    @SerializedName("endedAt") val endedAt: String?,
    @SerializedName("id") override val id: String,
    @SerializedName("keyMoments") val keyMoments: List<KeyMomentRemoteModel>,
    @SerializedName("logo") val logo: String?,
    @SerializedName("playbackUrl") val playbackUrl: String?,
    @SerializedName("products") val products: List<ProductRemoteModel>,
    @SerializedName("providerInfo") val providerInfo: LivestreamProviderInfoRemoteModel,
    @SerializedName("replay") val replay: LivestreamReplayRemoteModel?,
    @SerializedName("replayEnabled") val replayEnabled: Boolean,
    @SerializedName("requiresAccessCode") val requiresAccessCode: Boolean,
    @SerializedName("scheduledAt") val scheduledAt: String,
    @SerializedName("share") val share: ShareRemoteModel,
    @SerializedName("startedAt") val startedAt: String?,
    @SerializedName("status") val status: LivestreamStatusRemoteModel,
    @SerializedName("subtitles") val subtitles: List<SubtitleRemoteModel>,
    @SerializedName("trailer") val trailer: VideoRemoteModel,
    @SerializedName("aspectRatio") val aspectRatio: String,
) : NodeRemoteModel {
    companion object {
        /**
         * Both arguments change the query text, so a different logoConfig or shareBaseUrl gives a
         * different selection.
         */
        fun gqlFragment(
            logoConfig: LogoConfig,
            shareBaseUrl: String
        ): GqlField = gqlFragment {
            field("actionUrl")
            field("announcement")
            field("caption")
            fragment("config", LivestreamConfigRemoteModel.gqlFragment)
            field("duration")
            field("endedAt")
            field("id")
            fragment("keyMoments", KeyMomentRemoteModel.gqlFragment)
            // Logo is requested only when showLogo is true, so the response has no logo key
            // otherwise.
            includeIf(logoConfig.showLogo, logoFieldSelector(logoConfig))
            field("playbackUrl")
            fragment("products", ProductRemoteModel.gqlFragment)
            fragment("providerInfo", LivestreamProviderInfoRemoteModel.gqlFragment)
            fragment("replay", LivestreamReplayRemoteModel.gqlFragment)
            field("replayEnabled")
            field("scheduledAt")
            // Share takes arguments built from shareBaseUrl, and its subfields come from
            // ShareRemoteModel.gqlFragment.
            mutation(
                "share",
                parameters = ShareRemoteModel.gqlParameters(shareBaseUrl),
                fieldBuilder = ShareRemoteModel.gqlFragment
            )
            field("startedAt")
            field("status")
            fragment("subtitles", SubtitleRemoteModel.gqlFragment)
            // The trailer's fragment gets the same logoConfig and shareBaseUrl, so its choices
            // follow this livestream's settings.
            fragment("trailer", VideoRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
            // Gson matches by key, so this order, which differs from the class, has no effect.
            field("requiresAccessCode")
            field("aspectRatio")
        }
    }
}
