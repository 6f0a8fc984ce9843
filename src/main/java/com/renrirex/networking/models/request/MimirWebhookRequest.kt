/*
 * Models a webhook body holding an email, a platform and a list of receipt-bearing transactions.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only email is nullable, and by default Moshi omits it from output when it is null.
 */
@JsonClass(generateAdapter = true)
data class MimirWebhookRequest(
    @Json(name = "email") val email: String?,
    @Json(name = "platform") val platform: String,
    @Json(name = "transactions") val transactions: List<MimirWebhookTransaction>
)
