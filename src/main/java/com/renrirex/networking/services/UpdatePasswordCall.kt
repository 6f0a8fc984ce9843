/*
 * Holds a password change's fields and tokens, and invoke() builds the request and sends it
 * through the service's endpoint, returning the raw response.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.GbnIdentityPasswordResponse
import com.renrirex.networking.models.request.GbnIdentityPasswordRequest
import retrofit2.Response

/**
 * Per-call executor for [GbnAuthServiceImpl.updatePassword].
 */
internal class UpdatePasswordCall(
    private val service: GbnAuthServiceImpl,
    private val url: String,
    private val resolvedSessionToken: String,
    private val resolvedAccessToken: String?,
    private val accessToken: String,
    private val currentPassword: String,
    private val email: String,
    private val firstName: String,
    private val newPassword: String,
    private val lastName: String,
    private val uid: String,
) {
    suspend operator fun invoke(): Response<GbnIdentityPasswordResponse> {
        // Because accessToken is non-null, a token is always passed even when none was resolved.
        val token = resolvedAccessToken ?: accessToken
        // The arguments are positional, so their order must match the request constructor, with
        // newPassword between firstName and lastName.
        val request = GbnIdentityPasswordRequest(
            currentPassword,
            email,
            firstName,
            newPassword,
            lastName,
            uid,
        )
        return service.endpoint.nativeUpdatePassword(url, resolvedSessionToken, token, request)
    }
}
