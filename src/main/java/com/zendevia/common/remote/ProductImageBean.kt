/*
 * Maps the ads API's product image JSON, read by its Gson field names, to the local ProductImage,
 * keeping id, URL and optional position unchanged.
 */
package com.zendevia.common.remote

import com.google.gson.annotations.SerializedName
import com.zendevia.common.product.ProductImage

/** A product image as the ads API sends it. */
data class ProductImageBean(
    @SerializedName("id") val id: String,
    @SerializedName("image_src") val url: String,
    @SerializedName("image_position") val order: Int?,
) {
    companion object {
        fun convertToLocalModel(imageBean: ProductImageBean): ProductImage =
            ProductImage(imageBean.id, imageBean.url, imageBean.order)
    }
}
