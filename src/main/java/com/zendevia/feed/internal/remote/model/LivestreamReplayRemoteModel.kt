/*
 * Carries a livestream replay: a required replayUrl and an optional skipsTo number, both selected
 * by the fragment under the same names Gson reads.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class LivestreamReplayRemoteModel(
    @SerializedName("replayUrl")
    val replayUrl: String,
    @SerializedName("skipsTo")
    val skipsTo: Double?
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("replayUrl")
            field("skipsTo")
        }
    }
}
