/*
 * Holds a URL and tokens so invoke() can run one member check through the service's endpoint and
 * return the raw Retrofit response.
 */
package com.renrirex.networking.services

import com.renrirex.networking.models.response.IsMemberResponse
import retrofit2.Response

/** Checks whether the current session belongs to a member. */
internal class IsMemberCall(
    private val service: GbnAuthServiceImpl,
    private val url: String,
    private val resolvedSessionToken: String,
    private val resolvedAccessToken: String?,
    private val pianoAccessToken: String?,
) {
    suspend operator fun invoke(): Response<IsMemberResponse> {
        // With both tokens null, an empty string is sent instead of failing.
        val accessToken = resolvedAccessToken ?: pianoAccessToken ?: ""
        return service.endpoint.nativeIsMember(url, resolvedSessionToken, accessToken)
    }
}
