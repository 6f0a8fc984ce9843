/*
 * Wallet balances for a user; both the coin and loyalty point counts must be present.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnWallet(
    @Json(name = "coins") val coins: Long,
    @Json(name = "loyaltyPoints") val loyaltyPoints: Long
)
