/*
 * Carries one subtitle track: a key, a locale and the file URL. All three are non-null strings,
 * each selected by the fragment under its serialized name.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class SubtitleRemoteModel(
    @SerializedName("key")
    val key: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("url")
    val url: String
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("key")
            field("locale")
            field("url")
        }
    }
}
