/*
 * Holds a URL and session token so each invoke() sends one passkey registration challenge request
 * and returns the body unparsed as a ResponseBody.
 */
package com.renrirex.networking.services

import okhttp3.ResponseBody
import retrofit2.Response

/** Requests a passkey registration challenge. */
internal class PasskeyRegistrationChallengeCall(
    private val service: GbnAuthServiceImpl,
    private val url: String,
    private val resolvedSessionToken: String,
) {
    suspend operator fun invoke(): Response<ResponseBody> =
        service.endpoint.registerPasskeyChallenge(url, resolvedSessionToken)
}
