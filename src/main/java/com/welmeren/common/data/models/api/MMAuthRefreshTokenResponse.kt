/*
 * Gson model of a token refresh reply. Unlike the login reply, it requires the refresh token and
 * the device. Expiry arrives both as the Long expires_in and as the optional Int token_expires_at.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

data class MMAuthRefreshTokenResponse(
        @SerializedName("token_type")
        val tokenType: String,
        @SerializedName("expires_in")
        val expiresIn: Long,
        @SerializedName("token_expires_at")
        val tokenExpiresAt: Int? = null,
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("refresh_token")
        val refreshToken: String,
        @SerializedName("fanscore_access_token")
        val fanscoreAccessToken: String? = null,
        @SerializedName("fanscore_refresh_token")
        val fanscoreRefreshToken: String? = null,
        @SerializedName("device")
        val device: String
)
