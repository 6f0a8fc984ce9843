/*
 * Maps a product JSON object onto Kotlin properties through Gson's SerializedName keys, and
 * describes the matching GraphQL selection in gqlFragment. All thirteen serialized keys appear in
 * that selection. Scalars and the string list are selected with field(). The image, unit, store
 * and call-to-action objects are selected with fragment(), each using its nested model's own
 * gqlFragment, so the query and the parser stay in step.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class ProductRemoteModel(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("hidePrice")
    val hidePrice: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("options")
    val options: List<String>,
    @SerializedName("images")
    val images: List<ProductImageRemoteModel>,
    @SerializedName("units")
    val units: List<ProductUnitRemoteModel>,
    @SerializedName("businessStore")
    val businessStore: BusinessStoreRemoteModel,
    @SerializedName("customCta")
    val customCTA: CustomCallToActionRemoteModel?,
    @SerializedName("hidden")
    val hidden: Boolean?,
) {

    companion object {
        /**
         * Adding a property above needs a matching entry here, or the response will not carry its
         * key.
         */
        val gqlFragment: GqlField = gqlFragment {
            field("currency")
            field("description")
            field("externalId")
            field("hidePrice")
            field("id")
            field("name")
            field("subtitle")
            field("options")
            field("hidden")
            fragment("images", ProductImageRemoteModel.gqlFragment)
            fragment("units", ProductUnitRemoteModel.gqlFragment)
            fragment("businessStore", BusinessStoreRemoteModel.gqlFragment)
            fragment("customCta", CustomCallToActionRemoteModel.gqlFragment)
        }

        /**
         * Selects preview, url, subtitle and title as a standalone fragment, while gqlFragment
         * takes its customCta selection from CustomCallToActionRemoteModel instead.
         */
        val productCustomCTAgqlFragment: GqlField = gqlFragment {
            field("preview")
            field("url")
            field("subtitle")
            field("title")
        }
    }
}
