/*
 * Carries only the creator's nullable id. The companion fragment requests that single field, and
 * VideoMapper copies it into Video.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class CreatorRemoteModel(
    @SerializedName("id")
    val id: String?
) {
    companion object {
        val gqlFragment: GqlField =
            gqlFragment {
                field("id")
            }
    }
}
