/*
 * Requests membership data for a session through the service's endpoint.
 */
package com.renrirex.networking.services

import com.renrirex.networking.models.response.GbnMembershipResponseWrapper
import retrofit2.Response

/**
 * A null access token is sent as an empty string instead.
 */
internal suspend fun GbnUserServiceImpl.getMembershipCall(
    url: String,
    sessionToken: String,
    accessToken: String?,
): Response<GbnMembershipResponseWrapper> =
    endpoint.getMembership(url, sessionToken, accessToken ?: "")
