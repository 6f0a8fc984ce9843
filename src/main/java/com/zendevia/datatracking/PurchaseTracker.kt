package com.zendevia.datatracking

import com.zendevia.common.tracking.ProductItem

/**
 * Only value, shippingPrice and subtotal may be null. additionalInfo defaults to empty, so callers
 * must still pass order, currency, country and products.
 */
interface PurchaseTracker {
    /**
     * Track purchase event
     * @param orderId - Order id of the purchase event
     * @param value - Total value of the order
     * @param currencyCode - Currency of the purchase
     * @param countryCode - Country code of the purchase
     * @param additionalInfo - Optional. Things such as - promo code, discount code etc. Default is [emptyMap]
     * @param products - Detailed list of items purchased
     * @param shippingPrice - Cost of shipping
     * @param subtotal - Subtotal of the order
     */
    suspend fun trackPurchase(
        orderId: String,
        value: Double?,
        currencyCode: String,
        countryCode: String,
        additionalInfo: Map<String, String> = emptyMap(),
        products: List<ProductItem>,
        shippingPrice: Double? = null,
        subtotal: Double? = null
    )
}
