/*
 * Holds the fields describing one active purchase, as returned by
 * BillingService.queryActivePurchases.
 */
package com.renrirex.billing

data class ActivePurchase constructor(
    val purchaseToken: String,
    val orderId: String,
    val productId: String,
    val packageName: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val quantity: Int,
    val autoRenewing: Boolean,
    val acknowledged: Boolean
)
