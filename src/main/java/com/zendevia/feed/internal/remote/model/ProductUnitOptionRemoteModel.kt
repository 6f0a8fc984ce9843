/*
 * Parses one option of a product unit from its category, name and value keys, and gqlFragment
 * requests exactly those three keys.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class ProductUnitOptionRemoteModel(
    @SerializedName("category")
    val category: UnitOptionCategoryRemoteModel,
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String,
) {

    companion object {
        val gqlFragment = gqlFragment {
            // category is selected with field(), so it gets no nested selection.
            field("category")
            field("name")
            field("value")
        }
    }
}
