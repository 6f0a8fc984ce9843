package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a transaction object within the MimirWebhookRequest.
 * The `receipt` field contains the detailed purchase information.
 */
@JsonClass(generateAdapter = true)
data class MimirWebhookTransaction(
    @Json(name = "receipt") val receipt: MimirReceipt,
    @Json(name = "provider") val provider: String
)
