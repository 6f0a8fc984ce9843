/*
 * Parses one unit of a product, reached through the units fragment of ProductRemoteModel, and
 * gqlFragment selects all nine of its serialized keys. The nested objects reuse their own models'
 * fragments, so a change to the image, option or money selection carries into this one.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

internal data class ProductUnitRemoteModel(
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: ProductImageRemoteModel?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("options")
    val options: List<ProductUnitOptionRemoteModel>,
    @SerializedName("originalPrice")
    val originalPrice: MoneyRemoteModel?,
    @SerializedName("position")
    val position: Int,
    @SerializedName("price")
    val price: MoneyRemoteModel,
    @SerializedName("url")
    val url: String,
) {

    companion object {
        val gqlFragment = gqlFragment {
            field("externalId")
            field("id")
            fragment("image", ProductImageRemoteModel.gqlFragment)
            field("name")
            // In GraphQL, a selection on a list field applies to each element, so every unit
            // option is read with the same three keys.
            fragment("options", ProductUnitOptionRemoteModel.gqlFragment)
            // originalPrice and price share MoneyRemoteModel's selection, but only price is
            // declared non-null in the class.
            fragment("originalPrice", MoneyRemoteModel.gqlFragment)
            field("position")
            fragment("price", MoneyRemoteModel.gqlFragment)
            field("url")
        }
    }
}
