/*
 * Holds a custom call to action, parsed by Gson: nullable target, title, title translation and
 * URL, plus a required hidePrimary flag.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class CustomCallToActionRemoteModel(
    @SerializedName("target")
    val target: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("titleTranslation")
    val titleTranslation: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("hidePrimary")
    val hidePrimary: Boolean,
) {
    /**
     * The fragment requests exactly the five keys the properties are annotated with. A field added
     * to one side needs adding to the other.
     */
    companion object {
        val gqlFragment: GqlField =
            gqlFragment {
                field("target")
                field("title")
                field("titleTranslation")
                field("url")
                field("hidePrimary")
            }
    }
}
