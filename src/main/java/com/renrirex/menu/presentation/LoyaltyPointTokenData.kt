/*
 * Carries an access token, a refresh token, a `Long` expiry value and a token type.
 */
package com.renrirex.menu.presentation

data class LoyaltyPointTokenData(
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Long,
    val tokenType: String
)
