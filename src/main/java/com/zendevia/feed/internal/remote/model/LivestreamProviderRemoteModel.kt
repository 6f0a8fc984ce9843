/*
 * Lists the livestream providers the SDK recognises, with the lowercase strings the server sends.
 * Gson gives null for a string not listed here.
 */
package com.zendevia.feed.internal.remote.model

import com.google.gson.annotations.SerializedName

internal enum class LivestreamProviderRemoteModel {
    @SerializedName("agora") AGORA,
    @SerializedName("ivs") IVS,
    @SerializedName("youtube") YOUTUBE,
    @SerializedName("twitch") TWITCH,
    @SerializedName("facebook") FACEBOOK,
    @SerializedName("twitter") TWITTER,
    @SerializedName("tiktok") TIKTOK,
    @SerializedName("instagram") INSTAGRAM,
    @SerializedName("line") LINE,
}
