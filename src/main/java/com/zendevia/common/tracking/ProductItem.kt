/*
 * Product line item that Gson reads and writes under the "ext_product_id", "price" and "quantity"
 * keys.
 */
package com.zendevia.common.tracking

import com.google.gson.annotations.SerializedName

data class ProductItem(
    @SerializedName("ext_product_id")
    val productId: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("quantity")
    val quantity: Int
)
