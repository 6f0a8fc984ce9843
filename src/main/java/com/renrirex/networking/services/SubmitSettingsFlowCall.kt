/*
 * Pairs a flow's action URL and session token with a submission that invoke() converts and posts
 * through the service's endpoint.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.networking.models.response.GbnIdentityFlowResponseWrapper
import retrofit2.Response

/** Submits a settings flow to its action URL. */
internal class SubmitSettingsFlowCall(
    private val service: GbnAuthServiceImpl,
    private val actionUrl: String,
    private val resolvedSessionToken: String,
    private val submission: GbnIdentityFlowSubmission,
) {
    suspend operator fun invoke(): Response<GbnIdentityFlowResponseWrapper> {
        // The submission is mapped to its network form at call time, not at construction.
        val request = submission.toNetwork()
        return service.endpoint.submitSettingsFlow(actionUrl, resolvedSessionToken, request)
    }
}
