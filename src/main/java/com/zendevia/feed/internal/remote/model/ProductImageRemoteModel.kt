/*
 * Carries one product image. position may be null, but id and url may not. The fragment selects
 * the same three fields that Gson reads.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class ProductImageRemoteModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("url")
    val url: String
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("id")
            field("position")
            field("url")
        }
    }
}
