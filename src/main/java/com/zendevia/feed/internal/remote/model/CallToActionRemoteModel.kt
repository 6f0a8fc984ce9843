/*
 * Holds the four call-to-action strings that Gson reads from the response, each under its
 * SerializedName key.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

data class CallToActionRemoteModel(
    @SerializedName("trackUrl")
    val trackUrl: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("typeTranslation")
    val typeTranslation: String,
    @SerializedName("url")
    val url: String
) {
    companion object {
        /**
         * The companion fragment requests these same four fields. Its names need to stay in step
         * with the SerializedName keys above.
         */
        val gqlFragment: GqlField =
            gqlFragment {
                field("trackUrl")
                field("type")
                field("typeTranslation")
                field("url")
            }
    }
}
