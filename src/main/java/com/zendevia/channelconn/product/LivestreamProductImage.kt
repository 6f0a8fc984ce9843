/*
 * Holds one product image as Gson reads it, where imageId is the key that units use to refer to
 * it.
 */
package com.zendevia.channelconn.product

import com.google.gson.annotations.SerializedName

data class LivestreamProductImage(
    @SerializedName(value = "id")
    var id: String,
    @SerializedName(value = "image_src")
    var imageSrc: String,
    @SerializedName(value = "image_id")
    var imageId: String,
    @SerializedName(value = "image_position")
    var imagePosition: Int?,
)
