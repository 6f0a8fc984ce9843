package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlParameters
import com.zendevia.gql.gqlFragment
import com.zendevia.gql.gqlParamOf
import com.google.gson.annotations.SerializedName

/**
 * The link that shares a video, built by the server on the host's share base URL when one is
 * set.
 */
internal data class ShareRemoteModel(
    @SerializedName("shareLink")
    val shareLink: String
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("shareLink")
        }

        fun gqlParameters(shareBaseUrl: String): GqlParameters =
            gqlParamOf(GqlParameterType.String("baseUrl", shareBaseUrl.ifBlank { null }))
    }
}
