/*
 * Badges a node can carry, read by Gson from lowercase JSON strings.
 */
package com.zendevia.feed.internal.remote.model

import com.google.gson.annotations.SerializedName

enum class BadgeRemoteModel {
    @SerializedName("sponsored") SPONSORED,
    @SerializedName("live") LIVE,
    @SerializedName("new") NEW,
}
