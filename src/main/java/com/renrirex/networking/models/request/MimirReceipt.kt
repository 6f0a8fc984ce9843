/*
 * Holds one purchase receipt, which Moshi serializes inside each webhook transaction. Its JSON
 * keys match the property names, except state_status, which maps to stateStatus.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so the generated adapter rejects a missing or null key when reading.
 */
@JsonClass(generateAdapter = true)
data class MimirReceipt(
    @Json(name = "orderId") val orderId: String,
    @Json(name = "packageName") val packageName: String,
    @Json(name = "productId") val productId: String,
    @Json(name = "purchaseTime") val purchaseTime: Long,
    @Json(name = "purchaseState") val purchaseState: Int,
    @Json(name = "state_status") val stateStatus: String,
    @Json(name = "purchaseToken") val purchaseToken: String,
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "autoRenewing") val autoRenewing: Boolean,
    @Json(name = "acknowledged") val acknowledged: Boolean
)
