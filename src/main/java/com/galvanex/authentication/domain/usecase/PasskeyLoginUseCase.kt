package com.galvanex.authentication.domain.usecase

import android.app.Activity

import com.renrirex.core.passkey.PasskeyClient
import com.renrirex.core.passkey.PasskeyResult
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityFlow
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.wrappers.Result

import javax.inject.Inject

import timber.log.Timber

/**
 * Drives the passkey login ceremony against the auth service:
 * discover the `passkey_challenge` node in the login flow, run the WebAuthn
 * ceremony, then `submitLoginFlow` with method=passkey to obtain the auth
 * response. The discovered flow is held for submission via a [Offer] handle so the
 * discovery and submission share the same flow.
 */
class PasskeyLoginUseCase @Inject constructor(
    private val authService: GbnAuthService,
    private val passkeyClient: PasskeyClient
) {

    /** Whether this device has any passkey available. */
    suspend fun isPasskeyAvailableOnDevice(): Boolean = passkeyClient.hasAvailablePasskey()

    /** Resolves a fresh login flow. Non-null iff a passkey challenge is provided. */
    suspend fun findOffer(): Offer? {
        // Any non-Success result, Loading included, ends discovery with null; only an Error
        // supplies a logged message.
        val flow = when (val result = authService.createLoginFlow()) {
            is Result.Success -> result.data
            else -> {
                Timber.tag("PasskeyAvailability").w(
                    "createLoginFlow failed: %s",
                    (result as? Result.Error)?.error?.message
                )
                return null
            }
        }
        // Only the first node matching both group and name is used; a matching node with a null
        // value also yields no offer.
        val challenge = flow.nodes
            .firstOrNull { it.group == "passkey" && it.name == "passkey_challenge" }
            ?.value
        if (challenge == null) {
            Timber.tag("PasskeyAvailability").d(
                "No passkey_challenge node in login flow (groups=%s)",
                flow.nodes.map { it.group }.distinct()
            )
            return null
        }
        return Offer(flow, challenge)
    }

    /**
     * Runs the OS passkey ceremony for [offer] and submits the assertion. Returns
     * [PasskeyLoginOutcome.Cancelled] if the user backs out or no credential is
     * available, [PasskeyLoginOutcome.Failed] on any ceremony/exchange failure, or
     * [PasskeyLoginOutcome.Success] with the auth response on success.
     */
    suspend fun login(activity: Activity, offer: Offer): PasskeyLoginOutcome {
        // Challenge and action URL come from the same Offer, so the assertion goes back to the
        // flow that issued the challenge.
        return when (val credential = passkeyClient.authenticate(activity, offer.challengeJson)) {
            is PasskeyResult.Success -> {
                val submission = GbnIdentityFlowSubmission(
                    method = "passkey",
                    passkeyLogin = credential.credentialResponseJson
                )
                when (val result = authService.submitLoginFlow(offer.actionUrl, submission)) {
                    is Result.Success -> PasskeyLoginOutcome.Success(result.data)
                    is Result.Error -> PasskeyLoginOutcome.Failed(
                        message = result.error.message,
                        errorId = (result.error as? ErrorEntity.ApiException)?.errorId
                    )
                    // Loading is no final answer for a submission, so it is reported as a failure
                    // instead of being awaited.
                    Result.Loading -> PasskeyLoginOutcome.Failed("Unexpected loading state.")
                }
            }
            // Having no credential is reported like a user cancel, not as a failure.
            PasskeyResult.UserCancelled,
            PasskeyResult.NoCredentialAvailable -> PasskeyLoginOutcome.Cancelled
            is PasskeyResult.Failure -> PasskeyLoginOutcome.Failed(credential.message)
        }
    }

    /**
     * flow stays private so callers can read only its actionUrl, which the getter reads on each
     * access.
     */
    data class Offer(private val flow: GbnIdentityFlow, val challengeJson: String) {
        val actionUrl: String get() = flow.actionUrl
    }
}
