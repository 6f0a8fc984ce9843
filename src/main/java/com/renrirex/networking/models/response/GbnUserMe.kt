/*
 * Holds a user record decoded by Moshi's generated adapter, with a required id and email, optional
 * profile fields, and nested wallet, tier and membership objects.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null id or email fails the whole decode, while absent consent flags fall back to
 * null.
 */
@JsonClass(generateAdapter = true)
data class GbnUserMe(
    @Json(name = "id") val id: Long,

    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "gbnUserId") val gbnUserId: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "permissions") val permissions: List<String>?,
    @Json(name = "wallet") val wallet: GbnWallet?,
    @Json(name = "tier") val tier: GbnTier?,
    @Json(name = "activeMembership") val activeMembership: GbnActiveMembership?,

    // Optional consent flags
    @Json(name = "gamificationConsent") val gamificationConsent: Boolean? = null,
    @Json(name = "leaderboardConsent") val leaderboardConsent: Boolean? = null
)
