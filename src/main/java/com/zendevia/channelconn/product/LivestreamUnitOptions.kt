package com.zendevia.channelconn.product

import com.google.gson.annotations.SerializedName

/** One option of a livestream product's unit, such as a size or a colour. */
data class LivestreamUnitOptions(
    @SerializedName("name")
    var name: String,
    @SerializedName("value")
    var value: String,
)
