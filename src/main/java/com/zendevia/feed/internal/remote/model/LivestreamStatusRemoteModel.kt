/*
 * Maps the six lowercase status strings of a livestream. Gson gives null for any other string.
 */
package com.zendevia.feed.internal.remote.model

import com.google.gson.annotations.SerializedName

internal enum class LivestreamStatusRemoteModel {
    @SerializedName("active") ACTIVE,
    @SerializedName("completed") COMPLETED,
    @SerializedName("expired") EXPIRED,
    @SerializedName("idle") IDLE,
    @SerializedName("paused") PAUSED,
    @SerializedName("replay") REPLAY,
}
