package com.renrirex.networking.services

import com.renrirex.networking.models.response.GbnIdentityUserInfoResponse
import retrofit2.Response

/**
 * Per-call executor for [GbnAuthServiceImpl.getUserData]. The access token falls back to the
 * piano access token, then to an empty string.
 */
internal class UserDataCall(
    private val service: GbnAuthServiceImpl,
    private val url: String,
    private val resolvedSessionToken: String,
    private val resolvedAccessToken: String?,
    private val pianoAccessToken: String?,
) {
    suspend operator fun invoke(): Response<GbnIdentityUserInfoResponse> {
        // Only null falls through. An empty resolved token is sent as it is, and if both tokens
        // are null an empty string still goes out.
        val accessToken = resolvedAccessToken ?: pianoAccessToken ?: ""
        return service.endpoint.nativeWhoAmI(url, resolvedSessionToken, accessToken)
    }
}
