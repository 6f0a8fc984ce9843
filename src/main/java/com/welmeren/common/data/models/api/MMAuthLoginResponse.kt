/*
 * Gson model of a login reply. The access token, token type and message are required. The refresh
 * and fanscore tokens, the expiry fields and a string-keyed map of errors are optional.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

data class MMAuthLoginResponse(

        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("refresh_token")
        val refreshToken: String? = null,
        @SerializedName("fanscore_access_token")
        val fanscoreAccessToken: String? = null,
        @SerializedName("fanscore_refresh_token")
        val fanscoreRefreshToken: String? = null,
        @SerializedName("expires_at")
        val expiresAt: String?,
        @SerializedName("token_expires_at")
        val tokenExpiresAt: Int? = null,
        @SerializedName("message")
        val message: String,
        @SerializedName("token_type")
        val tokenType: String,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("errors")
        val errors: Map<String, MmAuthResponseError>? = null
)
