/*
 * Drives the sign-in screen through one AuthenticationUiState flow that the UI observes. Login,
 * registration, Google, passkey, password-reset and account-linking actions become service calls
 * whose results are copied back into that state. Each successful credential exchange goes through
 * completeSignIn, which stores the returned tokens, trades the session token through kratosLogin
 * for a second token pair, caches profile data and builds the success state. A password sign-in
 * may then pause on a passkey enrollment prompt, with its pending flow and options held in private
 * fields. The final step is dispatchSuccess, which clears the persisted continuation mode that
 * init uses to resume an interrupted sign-in, then hands control to an onboarding callback or
 * back-navigation.
 */
package com.galvanex.authentication.presentation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvanex.authentication.domain.usecase.PasskeyLoginOutcome
import com.galvanex.authentication.domain.usecase.PasskeyLoginUseCase
import com.galvanex.authentication.infrastructure.google.GoogleAuthClient
import com.galvanex.authentication.infrastructure.google.GoogleSignInResult
import com.galvanex.authentication.presentation.navigation.AuthenticationDestination
import com.galvanex.authentication.presentation.state.AuthenticationMode
import com.galvanex.authentication.presentation.state.AuthenticationUiState
import com.renrirex.core.onboarding.AuthFeatureFlags
import com.renrirex.core.onboarding.OnboardingAuthBridge
import com.renrirex.core.onboarding.OnboardingAuthOutcome
import com.renrirex.core.passkey.PasskeyClient
import com.renrirex.core.passkey.PasskeyResult
import com.renrirex.core.utils.capitalizeFirst
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityAuthResponse
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.authflow.AuthFlow
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.SyncPushwooshRegistrationMembershipUseCase
import com.renrirex.domain.usecases.SyncUserUseCase
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every service it calls is injected. Its own state is limited to the fields below and the
 * coroutines it launches in viewModelScope, so work started here is cancelled when the ViewModel
 * is cleared.
 */
class AuthenticationViewModel @Inject constructor(
    private val authService: GbnAuthService,
    private val gbnUserService: GbnUserService,
    private val authDataStore: AuthDataStore,
    private val syncUser: SyncUserUseCase,
    private val syncPushwooshRegistrationMembership: SyncPushwooshRegistrationMembershipUseCase,
    private val onboardingAuthBridge: OnboardingAuthBridge,
    private val navigator: Navigator,
    private val googleAuthClient: GoogleAuthClient,
    private val passkeyLoginUseCase: PasskeyLoginUseCase,
    private val userRepository: UserRepository,
    private val passkeyClient: PasskeyClient,
) : ViewModel() {

    /**
     * Passkey creation options taken from the registration flow's passkey_create_data node. Only
     * findPasskeyEnrollmentOffer sets them, together with pendingSettingsFlow, and both are nulled
     * together when the prompt ends, so null means no prompt is live.
     */
    private var pendingPasskeyCreateOptionsJson: String? = null
    /**
     * Registration flow returned by createPasskeyRegistrationChallenge. It must go back to
     * submitPasskeyRegistration along with the credential JSON, so confirmPasskeyEnrollment will
     * not run without it.
     */
    private var pendingSettingsFlow: AuthFlow? = null

    /**
     * Single mutable source of screen state. Every change goes through update with copy, so
     * concurrent coroutines each apply their change to the latest value instead of overwriting one
     * another.
     */
    private val _uiState = MutableStateFlow(AuthenticationUiState())
    val uiState: StateFlow<AuthenticationUiState> = _uiState.asStateFlow()

    /**
     * Mode to report once the passkey prompt closes. It is written only when the prompt is shown
     * and lives only in memory; after process death the mode comes from the persisted continuation
     * value that init reads.
     */
    private var pendingAuthMode: AuthenticationMode = AuthenticationMode.Login

    init {
        // Resume a login/registration continuation that was interrupted before
        // dispatchSuccess() could clear the pending mode.
        viewModelScope.launch {
            // Both flows are read once with firstOrNull. A missing mode means there is nothing to
            // resume, and isLoggedIn counts only when it is exactly true.
            val pendingModeName = authDataStore.pendingIdentityContinuationMode.firstOrNull()
            val isLoggedIn = authDataStore.isLoggedIn.firstOrNull() == true
            if (isLoggedIn && pendingModeName != null) {
                // An unknown stored name makes valueOf throw, and runCatching turns that into
                // Login, so a corrupt value still finishes the flow as a login.
                val pendingMode = runCatching { AuthenticationMode.valueOf(pendingModeName) }
                    .getOrDefault(AuthenticationMode.Login)
                Timber.tag("PasskeyEnrollment").d("Resuming interrupted post-auth continuation, mode=%s", pendingMode)
                // isResumingPostAuth is set before dispatching so the screen can show a resuming
                // state instead of the form.
                _uiState.update { it.copy(isResumingPostAuth = true) }
                dispatchSuccess(pendingMode)
            }
        }
    }

    /**
     * Changes isPasskeyLoginAvailable only when the feature flag is on; with the flag off the
     * state keeps its default.
     */
    fun checkPasskeyLoginAvailability() {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) return
        viewModelScope.launch {
            val available = passkeyLoginUseCase.isPasskeyAvailableOnDevice()
            _uiState.update { it.copy(isPasskeyLoginAvailable = available) }
        }
    }

    fun submitPasskeyLogin(activity: Activity) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }

            // When findOffer returns null, no challenge was obtained. The attempt stops with a
            // generic message before any credential UI opens.
            val challenge = passkeyLoginUseCase.findOffer()
            if (challenge == null) {
                _uiState.update {
                    it.copy(
                        isSubmitting = false,
                        errorMessage = "Passkey sign-in is not available right now.",
                    )
                }
                return@launch
            }

            // Cancelled only clears the spinner and shows no message. Success goes through
            // completeSignIn as a Login with AuthMethod.Passkey, a method that never triggers the
            // enrollment offer.
            when (val outcome = passkeyLoginUseCase.login(activity, challenge)) {
                is PasskeyLoginOutcome.Success -> {
                    completeSignIn(outcome.authResponse, AuthenticationMode.Login, AuthMethod.Passkey)
                }

                PasskeyLoginOutcome.Cancelled -> {
                    _uiState.update { it.copy(isSubmitting = false) }
                }

                is PasskeyLoginOutcome.Failed -> {
                    // The error id in the companion constant gets a dedicated dialog instead of an
                    // inline message. Any other failure shows the server message, or a fallback
                    // when that is null or blank, with its first letter capitalized.
                    if (outcome.errorId == PASSKEY_NO_ACCOUNT_OR_CREDENTIAL_ERROR_ID) {
                        _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                showPasskeyLoginFailedDialog = true,
                            )
                        }
                    } else {
                        _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                errorMessage = (outcome.message?.takeIf(String::isNotBlank)
                                    ?: "Unable to sign in with a passkey.").capitalizeFirst(),
                            )
                        }
                    }
                }
            }
        }
    }

    fun dismissPasskeyLoginFailedDialog() {
        _uiState.update { it.copy(showPasskeyLoginFailedDialog = false) }
    }

    /**
     * Switching forms clears both messages so text from the other form does not carry over. Field
     * values for both forms stay in state.
     */
    fun setMode(mode: AuthenticationMode) {
        _uiState.update {
            it.copy(
                mode = mode,
                errorMessage = null,
                successMessage = null,
            )
        }
    }

    /**
     * Each field setter goes through updateField, so typing also clears any error or success
     * message on screen.
     */
    fun onFirstNameChanged(value: String) = updateField { it.copy(firstName = value) }

    fun onLastNameChanged(value: String) = updateField { it.copy(lastName = value) }

    fun onLoginEmailChanged(value: String) = updateField { it.copy(loginEmail = value) }

    fun onLoginPasswordChanged(value: String) = updateField { it.copy(loginPassword = value) }

    fun onRegisterEmailChanged(value: String) = updateField { it.copy(registerEmail = value) }

    fun onRegisterPasswordChanged(value: String) = updateField { it.copy(registerPassword = value) }

    fun onPostcodeChanged(value: String) = updateField { it.copy(postcode = value) }

    fun onMarketingConsentChanged(value: Boolean) = updateField { it.copy(marketingConsent = value) }

    fun onInitialGamificationConsentChanged(value: Boolean) = updateField { it.copy(initialGamificationConsent = value) }

    /**
     * Toggling visibility clears messages too, matching the field setters.
     */
    fun onPasswordVisibilityToggle() {
        _uiState.update {
            it.copy(
                isPasswordVisible = !it.isPasswordVisible,
                errorMessage = null,
                successMessage = null,
            )
        }
    }

    fun clearErrorMessage() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    /**
     * The email is trimmed before sending. onSuccess is called only after isSubmitting is cleared,
     * so a caller that navigates sees a settled state. On error, a blank server message falls back
     * to a generic one.
     */
    fun sendPasswordResetEmail(email: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
            when (val result = authService.resetPassword(email.trim())) {
                is Result.Success -> {
                    _uiState.update { it.copy(isSubmitting = false) }
                    onSuccess()
                }
                is Result.Error -> _uiState.update {
                    it.copy(
                        isSubmitting = false,
                        errorMessage = result.error.message.ifBlank { "Something went wrong." }.capitalizeFirst(),
                    )
                }
                // Loading leaves the state untouched.
                Result.Loading -> Unit
            }
        }
    }

    /**
     * An ApiException with code 401 is treated as an expired reset code: its fallback text asks
     * for a new code, and onUnauthorized runs after the message is set. Every other error,
     * including non-API ones, only shows the message.
     */
    fun confirmPasswordReset(
        email: String,
        password: String,
        resetPasswordToken: String,
        onSuccess: () -> Unit,
        onUnauthorized: () -> Unit,
    ) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
            when (val result = authService.confirmPasswordReset(email.trim(), password, resetPasswordToken)) {
                is Result.Success -> {
                    _uiState.update { it.copy(isSubmitting = false) }
                    onSuccess()
                }
                is Result.Error -> {
                    // The as? cast yields null for errors that are not ApiException, which makes
                    // the 401 comparison false for them.
                    val apiException = result.error as? ErrorEntity.ApiException
                    if (apiException?.code == 401) {
                        _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                errorMessage = result.error.message.ifBlank { "Verification code expired. Please request a new one." }.capitalizeFirst(),
                            )
                        }
                        onUnauthorized()
                    } else {
                        _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                errorMessage = result.error.message.ifBlank { "Something went wrong." }.capitalizeFirst(),
                            )
                        }
                    }
                }
                Result.Loading -> Unit
            }
        }
    }

    /**
     * Sends the same confirmPasswordReset request as confirmPasswordReset, with the same 401 and
     * fallback handling. What follows a success is left to onSuccess.
     */
    fun passwordResetAndLogin(
        email: String,
        password: String,
        resetPasswordToken: String,
        onSuccess: () -> Unit,
        onUnauthorized: () -> Unit,
    ) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
            when (val result = authService.confirmPasswordReset(email.trim(), password, resetPasswordToken)) {
                is Result.Success -> {
                    _uiState.update { it.copy(isSubmitting = false) }
                    onSuccess()
                }
                is Result.Error -> {
                    val apiException = result.error as? ErrorEntity.ApiException
                    if (apiException?.code == 401) {
                        _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                errorMessage = result.error.message.ifBlank { "Verification code expired. Please request a new one." }.capitalizeFirst(),
                            )
                        }
                        onUnauthorized()
                    } else {
                        _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                errorMessage = result.error.message.ifBlank { "Something went wrong." }.capitalizeFirst(),
                            )
                        }
                    }
                }
                Result.Loading -> Unit
            }
        }
    }

    /**
     * A new token clears the error only when that error is the challenge prompt, so other errors
     * stay visible. A null token leaves the message as it is.
     */
    fun onTurnstileToken(token: String?) {
        _uiState.update {
            it.copy(
                turnstileToken = token,
                errorMessage = if (token != null && it.errorMessage == TURNSTILE_CHALLENGE_MESSAGE) {
                    null
                } else {
                    it.errorMessage
                },
            )
        }
    }

    /**
     * Takes one snapshot of the state. The launched coroutine uses that snapshot, so edits made
     * while the request runs do not change what is sent or which mode completes.
     */
    fun submit() {
        val current = _uiState.value
        // canSubmit is computed by the state class; when it is false the call does nothing and
        // shows no message.
        if (!current.canSubmit) {
            return
        }
        val currentTurnstileToken = current.turnstileToken
        // Registration needs a challenge token; login never checks for one.
        if (current.mode == AuthenticationMode.Register && currentTurnstileToken == null) {
            // Register without token: force user to complete the challenge.
            _uiState.update { it.copy(errorMessage = TURNSTILE_CHALLENGE_MESSAGE) }
            return
        } else {
            viewModelScope.launch {
                _uiState.update {
                    // statusCode is reset to 200 on each attempt so a previous 422 does not
                    // linger.
                    it.copy(isSubmitting = true, errorMessage = null, successMessage = null, statusCode = 200)
                }

                when (
                    val result = when (current.mode) {
                        AuthenticationMode.Login -> authService.nativeLogin(
                            current.loginEmail.trim(),
                            current.loginPassword,
                        )
                        // This branch runs only with a non-null token, because Register without a
                        // token returned before launch.
                        AuthenticationMode.Register -> authService.nativeRegister(
                            current.registerEmail.trim(),
                            current.firstName.trim(),
                            current.lastName.trim(),
                            current.registerPassword,
                            current.marketingConsent,
                            current.initialGamificationConsent,
                            currentTurnstileToken ?: "",
                        )
                    }
                ) {
                    is Result.Success -> completeSignIn(result.data, current.mode, AuthMethod.Password)
                    is Result.Error -> {
                        // Clear the token and reset the challenge widget.
                        if (current.mode == AuthenticationMode.Register) {
                            // Any failed registration uses up the token, so the next attempt needs
                            // a fresh challenge. Login errors leave it alone.
                            _uiState.update {
                                it.copy(turnstileToken = null, turnstileResetCount = it.turnstileResetCount + 1)
                            }
                        }
                        // The server's captcha_challenge_required code maps to the same prompt as
                        // a missing token.
                        if ((result.error as? ErrorEntity.ApiException)?.apiCode == "captcha_challenge_required") {
                            _uiState.update {
                                it.copy(
                                    isSubmitting = false,
                                    errorMessage = TURNSTILE_CHALLENGE_MESSAGE,
                                )
                            }
                        } else if (result.error is ErrorEntity.PasswordNotFound) {
                            // PasswordNotFound is reported through statusCode 422 instead of
                            // message text, so the screen can handle that case on its own.
                            _uiState.update {
                                it.copy(
                                    isSubmitting = false,
                                    errorMessage = "",
                                    statusCode = 422,
                                )
                            }
                        } else {
                            _uiState.update {
                                it.copy(
                                    isSubmitting = false,
                                    errorMessage = result.error.message.ifBlank { "Something went wrong." }.capitalizeFirst(),
                                )
                            }
                        }
                    }
                    Result.Loading -> Unit
                }
            }
        }
    }

    /**
     * Guards only on isSubmitting. The snapshot's mode and consent flags decide between
     * googleLogin and googleRegister, even if the user changes them while the account picker is
     * open.
     */
    fun signInWithGoogle(context: Context) {
        val current = _uiState.value
        if (current.isSubmitting) return
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, errorMessage = null, successMessage = null) }

            // Cancelled ends quietly. Failure shows the client's message as-is, without the blank
            // fallback or capitalization used for server errors.
            val googleResult = when (val res = googleAuthClient.signIn(context)) {
                is GoogleSignInResult.Success -> res
                GoogleSignInResult.Cancelled -> {
                    _uiState.update { it.copy(isSubmitting = false) }
                    return@launch
                }
                is GoogleSignInResult.Failure -> {
                    _uiState.update { it.copy(isSubmitting = false, errorMessage = res.message) }
                    return@launch
                }
            }

            val authResult = if (current.mode == AuthenticationMode.Login) {
                authService.googleLogin(googleResult.idToken)
            } else {
                // Registration sends the email and names from the Google result together with the
                // consent choices from the form.
                authService.googleRegister(
                    googleResult.idToken,
                    googleResult.email,
                    googleResult.firstName,
                    googleResult.lastName,
                    current.marketingConsent,
                    current.initialGamificationConsent,
                )
            }

            when (authResult) {
                is Result.Success -> completeSignIn(authResult.data, current.mode, AuthMethod.GoogleSignIn)
                is Result.Error -> _uiState.update {
                    it.copy(
                        isSubmitting = false,
                        errorMessage = authResult.error.message.ifBlank { "Something went wrong." }.capitalizeFirst(),
                    )
                }
                Result.Loading -> Unit
            }
        }
    }

    /**
     * Editing the password clears the dialog's own error, not the screen-level errorMessage.
     */
    fun onLinkAccountPasswordChanged(value: String) {
        _uiState.update { it.copy(linkAccountPassword = value, linkAccountError = null) }
    }

    /**
     * Resets every link-dialog field, including isLinkingAccount, so a later dialog starts clean.
     * isSubmitting is not touched here.
     */
    fun dismissLinkAccountDialog() {
        _uiState.update {
            it.copy(
                showLinkAccountDialog = false,
                linkAccountFlowId = null,
                linkAccountPassword = "",
                linkAccountError = null,
                isLinkingAccount = false,
            )
        }
    }

    /**
     * Needs a flow id, which comes from a prior completeSignIn whose response listed
     * availableMethods. Without one, or while a link request is in flight, the call does nothing.
     */
    fun confirmLinkAccount() {
        val current = _uiState.value
        val flowId = current.linkAccountFlowId ?: return
        if (current.isLinkingAccount) return
        // Local length check: a five-character password such as abc12 is rejected without a
        // network call. The error goes to the dialog, not the screen.
        if (current.linkAccountPassword.length < 6) {
            _uiState.update {
                it.copy(errorMessage = null, linkAccountError = "Password must have at least 6 characters.")
            }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, isLinkingAccount = true, linkAccountError = null) }
            when (val result = authService.linkSocialAccount(flowId, current.linkAccountPassword)) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            isLinkingAccount = false,
                            showLinkAccountDialog = false,
                            linkAccountFlowId = null,
                            linkAccountPassword = "",
                            linkAccountError = null,
                        )
                    }
                    // The link result finishes through completeSignIn with
                    // AuthMethod.GoogleSignIn, so no passkey enrollment is offered after linking.
                    // If that response again lists availableMethods, the dialog reopens.
                    completeSignIn(result.data, current.mode, AuthMethod.GoogleSignIn)
                }
                is Result.Error -> {
                    val apiException = result.error as? ErrorEntity.ApiException
                    val message = result.error.message.ifBlank { "Something went wrong." }.capitalizeFirst()
                    // Branches on the HTTP code of an ApiException. Codes 401, 429 and 410 show
                    // apiException.message directly. Non-API errors have a null code and fall to
                    // else, which uses the blank-guarded message.
                    when (apiException?.code) {
                        // 401 / 429: keep the dialog open so the user can retry.
                        401, 429 -> _uiState.update {
                            it.copy(isSubmitting = false, isLinkingAccount = false, linkAccountError = apiException.message)
                        }
                        // 410: close the dialog and show the error on the screen.
                        410 -> _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                errorMessage = apiException.message,
                                isLinkingAccount = false,
                                showLinkAccountDialog = false,
                                linkAccountFlowId = null,
                                linkAccountPassword = "",
                                linkAccountError = null,
                            )
                        }
                        else -> _uiState.update {
                            it.copy(isSubmitting = false, isLinkingAccount = false, linkAccountError = message)
                        }
                    }
                }
                Result.Loading -> Unit
            }
        }
    }

    /**
     * Shared tail of every successful credential exchange. It first stores the identity tokens. It
     * then either opens the link dialog when the response lists availableMethods, or exchanges the
     * session token through kratosLogin. A failed exchange or an empty session token stops here
     * with isSubmitting cleared. Only then does it fetch whoAmI, run the two sync use cases,
     * publish the success state, persist the continuation mode, and either show the passkey prompt
     * or dispatch success.
     */
    private suspend fun completeSignIn(
        authResponse: GbnIdentityAuthResponse,
        mode: AuthenticationMode,
        authMethod: AuthMethod,
    ) {
        val sessionToken = authResponse.sessionToken
        // These log lines record lengths and presence flags only, never the token text.
        Timber.tag("NativeAuthParsed")
            .d(
                "sessionTokenLen=%d accessTokenLen=%d pianoUserIdLen=%d",
                sessionToken.length,
                authResponse.pianoAccessToken?.length ?: 0,
                authResponse.pianoUserId?.length ?: 0,
            )
        // A blank access token is stored as null; the user id and refresh token are passed through
        // unchanged.
        val resolvedAccessToken = authResponse.pianoAccessToken?.takeIf { it.isNotBlank() }
        authDataStore.saveNativeTokens(
            sessionToken,
            resolvedAccessToken,
            authResponse.pianoUserId,
            authResponse.pianoRefreshToken,
            authResponse.sessionTokenExpiresAt,
        )
        Timber.tag("NativeAuthSave")
            .d(
                "sessionTokenSaved=%s accessTokenSaved=%s pianoUserIdSaved=%s refreshTokenSaved=%s",
                sessionToken.isNotBlank(),
                !authResponse.pianoAccessToken.isNullOrBlank(),
                !authResponse.pianoUserId.isNullOrBlank(),
                !authResponse.pianoRefreshToken.isNullOrBlank(),
            )
        // Reads values back from the data store to log what was actually persisted.
        Timber.tag("NativeAuthSaved")
            .d(
                "stored sessionToken=%s accessToken=%s pianoUserId=%s",
                authDataStore.sessionToken.firstOrNull()?.takeIf { it.isNotBlank() }?.let { "len=${it.length}" } ?: "empty",
                authDataStore.accessToken.firstOrNull()?.takeIf { it.isNotBlank() }?.let { "len=${it.length}" } ?: "empty",
                authDataStore.pianoUserId.firstOrNull()?.takeIf { it.isNotBlank() }?.let { "len=${it.length}" } ?: "empty",
            )

        var shouldShowLinkAccountDialog = false

        // A non-empty availableMethods list opens the link dialog and records the linking email
        // and the flow id that confirmLinkAccount needs. No token exchange happens on this branch.
        if (authResponse.availableMethods.isNotEmpty()) {
            shouldShowLinkAccountDialog = true
            _uiState.update {
                it.copy(
                    showLinkAccountDialog = true,
                    linkingEmail = authResponse.linkingEmail,
                    linkAccountFlowId = authResponse.linkFlowId,
                )
            }
        } else if (sessionToken.isNotBlank()) {
            val loyaltyLoginResult = authService.kratosLogin(sessionToken)
            when (loyaltyLoginResult) {
                is Result.Success -> {
                    // expiresIn is scaled to milliseconds and added to the current time, giving an
                    // absolute deadline. With expiresIn 3600, the stored time is now plus
                    // 3,600,000.
                    val tokenExpiresAt = System.currentTimeMillis() + (loyaltyLoginResult.data.expiresIn * 1_000L)
                    authDataStore.saveGbnTokens(
                        loyaltyLoginResult.data.accessToken,
                        loyaltyLoginResult.data.refreshToken,
                        tokenExpiresAt,
                    )
                    // Cache user meta (coins, tier, consent flags) from /me.
                    val meResult = gbnUserService.getMe(loyaltyLoginResult.data.accessToken)
                    // A failed profile fetch is ignored and sign-in continues. Missing wallet
                    // values default to 0 and missing consent flags to false.
                    if (meResult is Result.Success) {
                        val user = meResult.data.user
                        authDataStore.saveGbnUserMeta(
                            user.wallet?.coins ?: 0L,
                            user.wallet?.loyaltyPoints ?: 0L,
                            user.tier?.label,
                            user.activeMembership?.name,
                            user.gamificationConsent ?: false,
                            user.leaderboardConsent ?: false,
                        )
                    }
                }
                is Result.Error -> {
                    // A failed exchange ends sign-in with the message shown. The identity tokens
                    // saved above stay stored.
                    _uiState.update {
                        it.copy(errorMessage = loyaltyLoginResult.error.message.ifBlank { "Failed to initialize loyalty access." }.capitalizeFirst())
                    }
                    _uiState.update { it.copy(isSubmitting = false) }
                    return
                }
                Result.Loading -> Unit
            }
        } else {
            // Without a session token there is nothing to exchange, so sign-in ends with an error.
            _uiState.update { it.copy(errorMessage = "Session token is missing.") }
            _uiState.update { it.copy(isSubmitting = false) }
            return
        }

        // The link dialog waits for the user's password, so the flow stops here with the spinner
        // off. The rest runs when confirmLinkAccount calls back into this method.
        if (shouldShowLinkAccountDialog) {
            _uiState.update { it.copy(isSubmitting = false) }
            return
        }

        // The whoAmI result only feeds a display message; a failure there does not stop sign-in.
        val whoAmIMessage = if (sessionToken.isNotBlank()) {
            when (val whoAmIResult = authService.whoAmI(sessionToken, resolvedAccessToken)) {
                is Result.Success -> "Fetched ${whoAmIResult.data.user.email} via sessionToken"
                is Result.Error -> whoAmIResult.error.message.takeIf(String::isNotBlank)?.capitalizeFirst()
                else -> null
            }
        } else {
            null
        }
        // Both sync use cases run on every completed sign-in, before the success state is
        // published.
        syncUser()
        syncPushwooshRegistrationMembership()

        // accessToken is read back from storage instead of being taken from the response.
        _uiState.update { current ->
            current.copy(
                successMessage = "Request completed successfully.",
                sessionToken = authResponse.sessionToken,
                accessToken = authDataStore.accessToken.firstOrNull(),
                accountLabel = buildString {
                    append(authResponse.user.email)

                    val fullName = buildList {
                        authResponse.user.firstName?.takeIf(String::isNotBlank)?.let(::add)
                        authResponse.user.lastName?.takeIf(String::isNotBlank)?.let(::add)
                    }

                    if (fullName.isNotEmpty()) {
                        append(" • ")
                        append(fullName.joinToString(" "))
                    }
                },
                whoAmIMessage = whoAmIMessage,
            )
        }
        // Persist mode so sign-in can be resumed if the process dies before dispatchSuccess() runs.
        authDataStore.setPendingIdentityContinuationMode(mode.name)

        // Only password sign-ins are checked, and the && stops findPasskeyEnrollmentOffer and its
        // network calls from running for other methods. When an offer exists, isSubmitting is
        // cleared and dispatch waits for the prompt's outcome.
        val hasPasskeyOffer = authMethod == AuthMethod.Password && findPasskeyEnrollmentOffer()
        if (hasPasskeyOffer) {
            pendingAuthMode = mode
            _uiState.update { it.copy(isSubmitting = false, showPasskeyEnrollmentPrompt = true) }
            return
        }
        dispatchSuccess(mode)
    }

    /**
     * Both pending values must exist. If either is missing, the prompt is dismissed, which records
     * the dismissal time and still completes sign-in. Every register outcome except a successful
     * submit ends through finishPasskeyEnrollmentPrompt, so sign-in continues whether or not
     * enrollment works.
     */
    fun confirmPasskeyEnrollment(activity: Activity) {
        val settingsFlow = pendingSettingsFlow ?: run { dismissPasskeyEnrollmentPrompt(); return }
        val optionsJson = pendingPasskeyCreateOptionsJson ?: run { dismissPasskeyEnrollmentPrompt(); return }
        viewModelScope.launch {
            when (val result = passkeyClient.register(activity, optionsJson)) {
                PasskeyResult.UserCancelled -> {
                    Timber.tag("PasskeyEnrollment").d("Passkey enrollment cancelled by user")
                    finishPasskeyEnrollmentPrompt()
                }
                PasskeyResult.NoCredentialAvailable -> {
                    Timber.tag("PasskeyEnrollment").w(
                        "Passkey enrollment failed: no credential available " +
                            "(check Play Services / domain association)"
                    )
                    finishPasskeyEnrollmentPrompt()
                }
                is PasskeyResult.Failure -> {
                    Timber.tag("PasskeyEnrollment").w("Passkey enrollment failed: %s", result.message)
                    finishPasskeyEnrollmentPrompt()
                }
                is PasskeyResult.Success -> {
                    // The credential JSON is sent with the stored flow, and any non-error result
                    // counts as enrolled.
                    when (val submitRes = userRepository.submitPasskeyRegistration(
                        settingsFlow,
                        result.credentialResponseJson,
                    )) {
                        is Result.Error -> {
                            Timber.tag("PasskeyEnrollment").w(
                                "submitPasskeyRegistration failed: %s",
                                submitRes.error.message
                            )
                            finishPasskeyEnrollmentPrompt()
                        }
                        else -> {
                            // On success, dispatch is deferred: the success dialog shows, and
                            // confirmPasskeySuccess completes sign-in.
                            pendingSettingsFlow = null
                            pendingPasskeyCreateOptionsJson = null
                            _uiState.update {
                                it.copy(showPasskeyEnrollmentPrompt = false, showPasskeyEnrollmentSuccess = true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recording the time starts the cooldown that findPasskeyEnrollmentOffer checks. Cancel or
     * failure inside confirmPasskeyEnrollment does not record it, so only this path suppresses
     * later prompts.
     */
    fun dismissPasskeyEnrollmentPrompt() {
        viewModelScope.launch {
            authDataStore.setPasskeyPromptDismissedAt(System.currentTimeMillis())
            finishPasskeyEnrollmentPrompt()
        }
    }

    fun confirmPasskeySuccess() {
        viewModelScope.launch {
            _uiState.update { it.copy(showPasskeyEnrollmentSuccess = false, isResumingPostAuth = true) }
            dispatchSuccess(pendingAuthMode)
        }
    }

    /**
     * Clears both pending values before dispatching so a later confirm cannot reuse them. It then
     * completes sign-in with the mode saved when the prompt opened.
     */
    private suspend fun finishPasskeyEnrollmentPrompt() {
        pendingSettingsFlow = null
        pendingPasskeyCreateOptionsJson = null
        _uiState.update { it.copy(showPasskeyEnrollmentPrompt = false, isResumingPostAuth = true) }
        dispatchSuccess(pendingAuthMode)
    }

    /**
     * Returns true only after every gate passes and both pending fields are set.
     */
    private suspend fun findPasskeyEnrollmentOffer(): Boolean {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) return false
        // A missing dismissal time counts as 0, so the prompt is allowed. Otherwise it is skipped
        // until the cooldown has passed since the last dismissal.
        if (System.currentTimeMillis() - (authDataStore.passkeyPromptDismissedAt.firstOrNull() ?: 0L) < PASSKEY_PROMPT_COOLDOWN_MILLIS) return false
        val settingsResult = userRepository.createSettingsFlow()
        // A failed settings request leaves alreadyHasPasskey false, so the check falls through to
        // requesting a challenge.
        val alreadyHasPasskey = (settingsResult as? Result.Success)?.data?.nodes
            ?.any { it.group == "passkey" && it.name == "passkey_remove" } == true
        if (alreadyHasPasskey) {
            Timber.tag("PasskeyEnrollment").d("User already has a passkey -- skipping post-login prompt")
            return false
        }
        val challengeResult = userRepository.createPasskeyRegistrationChallenge()
        val registrationFlow = (challengeResult as? Result.Success)?.data ?: run {
            Timber.tag("PasskeyEnrollment").w("createPasskeyRegistrationChallenge failed, skipping post-login prompt: %s", (challengeResult as? Result.Error)?.error?.message)
            return false
        }
        // The creation options are the value of the passkey_create_data node in the passkey group.
        // Without that node no prompt is shown.
        val optionsJson = registrationFlow.node("passkey", "passkey_create_data")?.value ?: run {
            Timber.tag("PasskeyEnrollment").d("No passkey_create_data node -- server doesn't offer passkeys yet (groups=%s)", registrationFlow.nodes.map { it.group }.distinct())
            return false
        }
        pendingSettingsFlow = registrationFlow
        pendingPasskeyCreateOptionsJson = optionsJson
        return true
    }

    /**
     * Fetches both onboarding handlers before branching. A handler that takes an outcome is
     * preferred and gets REGISTER or LOGIN based on the mode; a plain handler comes next; with
     * neither, the navigator goes back.
     */
    private suspend fun dispatchSuccess(mode: AuthenticationMode) {
        // Clear the pending mode so the continuation is not resumed again.
        authDataStore.setPendingIdentityContinuationMode(null)
        val handlerWithOutcome = onboardingAuthBridge.consumeSuccessHandlerWithOutcome()
        val handler = onboardingAuthBridge.consumeSuccessHandler()
        if (handlerWithOutcome != null) {
            handlerWithOutcome(
                if (mode == AuthenticationMode.Register) {
                    OnboardingAuthOutcome.REGISTER
                } else {
                    OnboardingAuthOutcome.LOGIN
                }
            )
        } else if (handler != null) {
            handler()
        } else {
            navigator.setDestination(AuthenticationDestination.BackDestination)
        }
    }

    /**
     * Applies the field change first, then clears both messages on the result.
     */
    private fun updateField(transform: (AuthenticationUiState) -> AuthenticationUiState) {
        _uiState.update { transform(it).copy(errorMessage = null, successMessage = null) }
    }

    /**
     * Passed to completeSignIn only to decide whether passkey enrollment may be offered; only
     * Password allows it.
     */
    private enum class AuthMethod {
        Password, Passkey, GoogleSignIn
    }

    private companion object {
        /**
         * Compared with PasskeyLoginOutcome.Failed.errorId to choose the failure dialog over an
         * inline message.
         */
        const val PASSKEY_NO_ACCOUNT_OR_CREDENTIAL_ERROR_ID = 4_000_015
        const val TURNSTILE_CHALLENGE_MESSAGE = "Please complete the challenge above."
        /**
         * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000.
         */
        const val PASSKEY_PROMPT_COOLDOWN_MILLIS: Long = 30L * 24 * 60 * 60 * 1000
    }
}
