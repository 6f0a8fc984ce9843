/*
 * Moshi request body for an in-app purchase; its JSON keys match the property names, including the
 * camelCase ones.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only purchaseToken may be null, and it has no default.
 */
@JsonClass(generateAdapter = true)
data class InAppPurchaseRequest(
    @Json(name = "receipt")
    val receipt: String,
    @Json(name = "productId")
    val productId: String,
    @Json(name = "plan")
    val plan: String,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "purchaseToken")
    val purchaseToken: String?
)
