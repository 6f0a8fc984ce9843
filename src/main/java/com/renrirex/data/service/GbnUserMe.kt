/*
 * User profile value holder in which only id and email are non-null; every other field, including
 * the nested wallet, tier and membership, accepts null.
 */
package com.renrirex.data.service

data class GbnUserMe(
    val id: Long,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val gbnUserId: String?,
    val createdAt: String?,
    val permissions: List<String>?,
    val wallet: GbnWallet?,
    val tier: GbnTier?,
    val activeMembership: GbnActiveMembership?,
    val gamificationConsent: Boolean?,
    val leaderboardConsent: Boolean?,
)
