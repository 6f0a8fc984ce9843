/*
 * Holds a profile update's fields and tokens, and invoke() builds the request and sends it through
 * the service's endpoint, returning the raw response.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.networking.models.request.GbnIdentityUpdateProfileRequest
import retrofit2.Response

/** Sends a profile update; the request's second field keeps its default value. */
internal class UpdateProfileCall(
    private val service: GbnAuthServiceImpl,
    private val url: String,
    private val resolvedSessionToken: String,
    private val resolvedAccessToken: String?,
    private val accessToken: String,
    private val currentPassword: String?,
    private val email: String,
    private val firstName: String,
    private val lastName: String,
    private val uid: String,
) {
    suspend operator fun invoke(): Response<GbnIdentityUpdateProfileResponse> {
        // A resolved access token wins, and the non-null accessToken covers the case where none
        // was resolved.
        val token = resolvedAccessToken ?: accessToken
        // Named arguments keep this mapping independent of parameter order, and a null
        // currentPassword is passed on as it is.
        val request = GbnIdentityUpdateProfileRequest(
            currentPassword = currentPassword,
            email = email,
            firstName = firstName,
            lastName = lastName,
            uid = uid,
        )
        return service.endpoint.nativeUpdateProfile(url, resolvedSessionToken, token, request)
    }
}
