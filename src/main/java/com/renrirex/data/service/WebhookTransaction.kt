/*
 * Holds one purchase record's token, ids, package, timing, state, quantity, and renewal and
 * acknowledgement flags for webhook delivery.
 */
package com.renrirex.data.service

data class WebhookTransaction(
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
