/*
 * Carries a tag's name, the only field the fragment selects and Gson reads.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class TagRemoteModel(
    @SerializedName("name")
    val name: String
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("name")
        }
    }
}
