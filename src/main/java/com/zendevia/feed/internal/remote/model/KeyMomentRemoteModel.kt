/*
 * Carries one key moment as parsed from GraphQL: a nested product, a required start offset, and an
 * optional end offset and title.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

/** A product highlighted during part of a livestream, in seconds from its start. */
internal data class KeyMomentRemoteModel(
    @SerializedName("product")
    val product: ProductRemoteModel,
    @SerializedName("startOffset")
    val startOffset: Double,
    @SerializedName("endOffset")
    val endOffset: Double?,
    @SerializedName("title")
    val title: String?
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            // The product's selection is nested from ProductRemoteModel, so changing that fragment
            // also changes what every key moment asks for.
            fragment("product", ProductRemoteModel.gqlFragment)
            field("startOffset")
            field("endOffset")
            field("title")
        }
    }
}
