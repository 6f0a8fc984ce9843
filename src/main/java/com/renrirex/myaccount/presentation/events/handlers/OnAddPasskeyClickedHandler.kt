/*
 * Handles the add-passkey click for the manage-passkeys screen. It refuses when the loaded list
 * already holds the maximum; otherwise it launches a coroutine in the injected scope that runs the
 * challenge, credential-creation and submission sequence. Progress and errors reach the UI only
 * through the state holder. The busy flag is raised once before the first attempt and lowered on
 * each path that ends a sequence. Retries recurse through attemptRegistration, carrying an attempt
 * counter.
 */
package com.renrirex.myaccount.presentation.events.handlers

import android.app.Activity
import android.util.Log
import com.renrirex.core.passkey.PasskeyClient
import com.renrirex.core.passkey.PasskeyResult
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myaccount.presentation.events.OnAddPasskeyClicked
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Not private, unlike the attempt limit, so code outside this file can see it; the check uses >=,
 * so exactly 10 existing passkeys already block another.
 */
const val MAX_PASSKEY_COUNT = 10
/**
 * Counts whole sequences, not extra retries: with 2, a failed first attempt gets exactly one more
 * try before the error is shown.
 */
private const val MAX_REGISTRATION_ATTEMPTS = 2

/**
 * Passkey enrolment:
 *
 * 1. `userRepository.createPasskeyRegistrationChallenge()` — returns a
 *    settings flow whose `passkey_create_data` node holds the creation options.
 * 2. `passkeyClient.register(...)` — asks the credential provider to create
 *    a passkey; returns the credential response JSON or fails.
 * 3. `userRepository.submitPasskeyRegistration(flow, credentialResponseJson)` —
 *    submits the result. On success we just clear the busy flag.
 *
 * Retries always re-fetch a fresh challenge rather than reusing the same one.
 */
class OnAddPasskeyClickedHandler @Inject constructor(
    private val userRepository: UserRepository,
    private val passkeyClient: PasskeyClient,
    private val uiComponentStateHolder: ManagePasskeysUiComponentStateHolder,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnAddPasskeyClicked) return
        // Without an activity the event is dropped and the UI state is left untouched, since
        // register() needs one.
        val activity = event.activity ?: return
        // Anything but a loaded Success list counts as 0, so the limit only blocks when the list
        // is known; for example, 10 loaded passkeys are blocked and 9 proceed.
        val currentCount = (userRepository.passkeyManagementState.value as? Result.Success)
            ?.data?.size ?: 0
        if (currentCount >= MAX_PASSKEY_COUNT) {
            uiComponentStateHolder.update(
                isSubmitting = false,
                errorMessage = "You can only have up to $MAX_PASSKEY_COUNT passkeys. Remove one to add a new one."
            )
            return
        }
        viewModelScope.launch {
            // attemptRegistration clears this flag on every branch that ends a sequence, so the
            // two must stay paired.
            uiComponentStateHolder.update(isSubmitting = true)
            attemptRegistration(activity = activity, attempt = 1)
        }
    }

    /**
     * Tries the full create → register → submit sequence up to [MAX_REGISTRATION_ATTEMPTS]
     * times when registration or submission fails. User-cancel and
     * "no credential provider" results abort immediately.
     */
    private suspend fun attemptRegistration(activity: Activity, attempt: Int) {
        val challengeResult = userRepository.createPasskeyRegistrationChallenge()
        val flow = (challengeResult as? Result.Success)?.data
        // A failed or non-Success challenge ends the sequence without a retry, even on the first
        // attempt; only register and submit failures are retried.
        if (flow == null) {
            val msg = (challengeResult as? Result.Error)?.error?.message
            Log.e("PasskeyEnrollment", "createPasskeyRegistrationChallenge failed: $msg")
            uiComponentStateHolder.update(isSubmitting = false, errorMessage = "Passkeys aren't available right now.")
            return
        }
        // The two keys locate the node holding the creation options, and its value is passed
        // unchanged to the credential provider.
        val publicKeyOptions = flow.node("passkey", "passkey_create_data")?.value
        if (publicKeyOptions == null) {
            Log.e("PasskeyEnrollment", "Settings flow has no passkey_create_data node -- server doesn't offer passkeys yet (groups=${flow.nodes.map { it.group }.distinct()})")
            uiComponentStateHolder.update(isSubmitting = false, errorMessage = "Passkeys aren't available for your account yet.")
            return
        }

        when (val registerResult = passkeyClient.register(activity, publicKeyOptions)) {
            is PasskeyResult.Success -> {
                val submitResult = userRepository.submitPasskeyRegistration(
                    flow = flow,
                    credentialJson = registerResult.credentialResponseJson
                )
                // The nested call fetches a new challenge and reuses nothing from this flow.
                // Trace: a submit fails on attempt 1, so attempt 2 runs; if it fails again, the
                // error is shown because 2 < 2 is false.
                if (submitResult is Result.Error) {
                    if (attempt < MAX_REGISTRATION_ATTEMPTS) {
                        Log.e("PasskeyEnrollment", "submitPasskeyRegistration failed (attempt $attempt), retrying with a fresh challenge: ${submitResult.error.message}")
                        attemptRegistration(activity = activity, attempt = attempt + 1)
                    } else {
                        Log.e("PasskeyEnrollment", "submitPasskeyRegistration failed: ${submitResult.error.message}")
                        // A blank error message falls back to a fixed text, so the user never sees
                        // an empty error.
                        uiComponentStateHolder.update(
                            isSubmitting = false,
                            errorMessage = submitResult.error.message.ifBlank { "Unable to save the passkey." }
                        )
                    }
                    // Keeps the success update below from running once the retry or the error
                    // branch has settled the state.
                    return
                }
                uiComponentStateHolder.update(isSubmitting = false)
            }
            PasskeyResult.UserCancelled -> {
                // Cancelling is not an error: the busy flag is cleared with no message and no
                // retry.
                uiComponentStateHolder.update(isSubmitting = false)
            }
            PasskeyResult.NoCredentialAvailable -> {
                // Not retried; the sequence ends with a fixed message.
                Log.e("PasskeyEnrollment", "register() returned NoCredentialAvailable")
                uiComponentStateHolder.update(
                    isSubmitting = false,
                    errorMessage = "No credential provider available to create a passkey."
                )
            }
            is PasskeyResult.Failure -> {
                // Uses the same attempt cap as submission failures, and the recursive call starts
                // over from a new challenge.
                if (attempt < MAX_REGISTRATION_ATTEMPTS) {
                    Log.e("PasskeyEnrollment", "register() failed (attempt $attempt), retrying with a fresh challenge: ${registerResult.message}")
                    attemptRegistration(activity = activity, attempt = attempt + 1)
                } else {
                    Log.e("PasskeyEnrollment", "register() failed: ${registerResult.message}")
                    uiComponentStateHolder.update(
                        isSubmitting = false,
                        errorMessage = registerResult.message.ifBlank { "Unable to create a passkey." }
                    )
                }
            }
        }
    }
}
