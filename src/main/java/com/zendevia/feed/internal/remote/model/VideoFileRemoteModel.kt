package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

/** One encoding of a video: its codec (e.g. "h264") and URL. */
internal data class VideoFileRemoteModel(
    @SerializedName("format")
    val format: String,
    @SerializedName("fileUrl")
    val fileUrl: String
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("format")
            field("fileUrl")
        }
    }
}
