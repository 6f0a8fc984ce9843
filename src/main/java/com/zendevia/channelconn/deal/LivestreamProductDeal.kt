package com.zendevia.channelconn.deal

import com.google.gson.annotations.SerializedName
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductUnit
import java.io.Serializable
import kotlin.math.max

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

/**
 * Apply a [LivestreamProductDeal] to a [Product].
 *
 * This sets the original price as the highest between the current price value
 * and the original product price value (if original price is not null), and then
 * discounts the price depending on discount type:
 * - Percentage discounts is the price amount minus given discount percentage.
 * - Fixed discounts is the price minus the discount amount,
 * with minimum value of 0.
 *
 * @return a product with updated price and original price, or (if discount amount
 * provided by the deal cannot be converted to a Double) a product
 * unchanged from what was called upon.
 */
fun Product.applyDealToProduct(deal: LivestreamProductDeal): Product {
    // A discountAmount that does not parse as a Double returns the product unchanged; otherwise
    // every unit is repriced.
    return deal.discountAmount.toDoubleOrNull()?.let { discountAmount ->
        copy(
            units = units.map { unit ->
                val updatedUnit = unit.copy(
                    originalPrice = Money(
                        amount = max(unit.price.amount, unit.originalPrice?.amount ?: 0.0),
                        currencyCode = unit.price.currencyCode
                    )
                )
                // Example with price 80 and original 100: PERCENTAGE 25 gives 60, and FIXED_AMOUNT
                // 90 gives 0, never below zero.
                val unitDiscountAmount = when (deal.discountType) {
                    DiscountType.PERCENTAGE -> updatedUnit.price.amount * (1 - discountAmount / 100)
                    DiscountType.FIXED_AMOUNT -> max(0.0, updatedUnit.price.amount - discountAmount)
                }
                // originalPrice keeps the pre-discount value, at least the current price and in
                // the price's currency.
                updatedUnit.copy(
                    price = updatedUnit.price.copy(
                        amount = unitDiscountAmount
                    )
                )
            }
        )
    } ?: this
}
