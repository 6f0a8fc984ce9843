/*
 * Holds a URL and session token, and invoke() asks the service's endpoint for a settings flow,
 * returning the wrapped response without checking its status.
 */
package com.renrirex.networking.services

import com.renrirex.networking.models.response.GbnIdentityFlowResponseWrapper
import retrofit2.Response

/** Creates a settings flow for the current session. */
internal class SettingsFlowCall(
    private val service: GbnAuthServiceImpl,
    private val url: String,
    private val resolvedSessionToken: String,
) {
    suspend operator fun invoke(): Response<GbnIdentityFlowResponseWrapper> =
        service.endpoint.createSettingsFlow(url, resolvedSessionToken)
}
