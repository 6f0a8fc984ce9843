package com.zendevia.channelconn.deal

import com.google.gson.annotations.SerializedName

/** How a deal's discount amount applies to a price: as a percentage or as a fixed amount off. */
enum class DiscountType {
    @SerializedName("percentage")
    PERCENTAGE,

    @SerializedName("fixed_amount")
    FIXED_AMOUNT,
}
