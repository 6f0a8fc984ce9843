package com.zendevia.channelconn.deal

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties map to snake_case JSON keys; discountAmount stays a String and is parsed only when
 * applied.
 */
data class LivestreamProductDeal(
    @SerializedName("discount_amount")
    val discountAmount: String,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("product_ext_id")
    val productExtId: String,
    @SerializedName("coupon_code")
    val couponCode: String,
    @SerializedName("discount_type")
    val discountType: DiscountType,
    @SerializedName("deal_listing_id")
    val dealListingId: String
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized deals readable across builds while the fields
         * stay compatible.
         */
        private const val serialVersionUID: Long = 1
    }
}
