/*
 * Handles a password submitted from the re-auth sheet by logging in again in the background and
 * saving the new session. Any other event is ignored. The work runs in the injected scope, and the
 * shared state holder's submitting flag is set at the start and cleared on every exit path. The
 * steps run in order: read the email, get a fresh login flow, submit, save the tokens, then
 * refresh settings.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myaccount.presentation.events.OnReauthPasswordSubmitted
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * After the user submits their password in the re-auth bottom sheet:
 * 1. Run a fresh native login submission with the email + the password the user typed.
 * 2. Store the new session token together with the current access token locally.
 * 3. Refresh settings.
 */
class OnReauthPasswordSubmittedHandler @Inject constructor(
    private val authService: GbnAuthService,
    private val authDataStore: AuthDataStore,
    private val userRepository: UserRepository,
    private val uiComponentStateHolder: ManagePasskeysUiComponentStateHolder,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnReauthPasswordSubmitted) return
        viewModelScope.launch {
            uiComponentStateHolder.update(isSubmitting = true)

            // The user is read from the repository's current value, not awaited, so any result
            // other than Result.Success counts as having no email.
            val user = (userRepository.user.value as? Result.Success)?.data
            val email = user?.email?.takeIf { it.isNotBlank() }
            // A login flow is only requested once a usable email exists, and refresh = true asks
            // for a new flow rather than a reused one.
            val loginFlow = if (email != null) {
                (authService.createLoginFlow(refresh = true) as? Result.Success)?.data
            } else {
                null
            }
            // The submitting flag must be cleared before this early return, or the sheet would
            // stay in its submitting state.
            if (email == null || loginFlow == null) {
                uiComponentStateHolder.update(isSubmitting = false)
                // Silent failure: no error message is shown.
                return@launch
            }

            val submission = GbnIdentityFlowSubmission(
                method = "password",
                identifier = email,
                password = event.password,
            )
            val loginResult = authService.submitLoginFlow(loginFlow.actionUrl, submission)
            val authResponse = (loginResult as? Result.Success)?.data
            if (authResponse != null) {
                // The login response does not replace the access token, so the one already stored
                // is read once and saved back together with the new session token.
                val previousAccessToken = authDataStore.accessToken.firstOrNull()
                authDataStore.saveNativeTokens(
                    sessionToken = authResponse.sessionToken,
                    accessToken = previousAccessToken.orEmpty(),
                    pianoUserId = authResponse.pianoUserId,
                    pianoRefreshToken = authResponse.pianoRefreshToken,
                    sessionTokenExpiresAt = authResponse.sessionTokenExpiresAt,
                )
            }
            // Settings are refreshed whether or not the login submission succeeded.
            userRepository.createSettingsFlow()

            // This is reached whether the submission succeeded or failed, after settings have been
            // refreshed.
            uiComponentStateHolder.update(isSubmitting = false)
        }
    }
}
