/*
 * Asks the endpoint who the current user is, picking one access token.
 */
package com.renrirex.networking.services

import com.renrirex.networking.models.response.GbnIdentityUserInfoResponse
import retrofit2.Response

internal suspend fun GbnAuthServiceImpl.whoAmICall(
    url: String,
    resolvedSessionToken: String,
    resolvedAccessToken: String?,
    pianoAccessToken: String?,
): Response<GbnIdentityUserInfoResponse> {
    // The resolved token wins, then the piano token; if both are null, an empty string is sent.
    val token = resolvedAccessToken ?: pianoAccessToken ?: ""
    return endpoint.nativeWhoAmI(url, resolvedSessionToken, token)
}
