/*
 * Holds one unit of a livestream product as a mutable record, with Gson's SerializedName binding
 * each property to a snake_case JSON key such as unit_price.
 */
package com.zendevia.channelconn.product

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy cover all ten constructor properties, including
 * the options list and the position.
 */
data class LivestreamProductUnit(
    @SerializedName("unit_ext_id")
    var unitExtId: String? = null,
    @SerializedName("id")
    var id: String,
    @SerializedName("unit_name")
    var unitName: String? = null,
    @SerializedName("unit_price")
    var unitPrice: Double,
    @SerializedName("unit_original_price")
    var unitOriginalPrice: Double,
    @SerializedName("unit_url")
    var unitUrl: String,
    @SerializedName("unit_options_v2")
    var unitOptionsV2: List<LivestreamUnitOptions> = emptyList(),
    @SerializedName("image_src")
    var imageSrc: String? = null,
    @SerializedName("image_id")
    var imageId: String? = null,
    @SerializedName("unit_position")
    var unitPosition: Int
)
