/*
 * Holds an immutable snapshot of the authentication screen, with separate login and registration
 * fields plus submission, message, token, account-linking, passkey and Turnstile state. New state
 * is made by copying with changed values, and canSubmit is derived from whichever field set the
 * current mode selects.
 */
package com.galvanex.authentication.presentation.state

data class AuthenticationUiState(
    val mode: AuthenticationMode = AuthenticationMode.Login,
    val firstName: String = "",
    val lastName: String = "",
    val loginEmail: String = "",
    val loginPassword: String = "",
    val registerEmail: String = "",
    val registerPassword: String = "",
    val postcode: String = "",
    val marketingConsent: Boolean = true,
    val initialGamificationConsent: Boolean = true,
    val isPasswordVisible: Boolean = false,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val sessionToken: String? = null,
    val accessToken: String? = null,
    val accountLabel: String? = null,
    val whoAmIMessage: String? = null,
    val showLinkAccountDialog: Boolean = false,
    val linkingEmail: String = "",
    val linkAccountFlowId: String? = null,
    val linkAccountPassword: String = "",
    val linkAccountError: String? = null,
    val isLinkingAccount: Boolean = false,
    val isPasskeyLoginAvailable: Boolean = false,
    val showPasskeyEnrollmentPrompt: Boolean = false,
    val showPasskeyEnrollmentSuccess: Boolean = false,
    val isResumingPostAuth: Boolean = false,
    val showPasskeyLoginFailedDialog: Boolean = false,
    val statusCode: Int = 200,
    val turnstileToken: String? = null,
    val turnstileResetCount: Int = 0,
) {
    /**
     * Computed on each read rather than stored, so it stays out of equals and copy; it checks only
     * for non-blank fields and no request in flight, not validity.
     */
    val canSubmit: Boolean
        get() = when (mode) {
            AuthenticationMode.Login -> {
                // Whitespace-only input counts as blank, so a login email of "  " keeps submit
                // disabled.
                loginEmail.isNotBlank() && loginPassword.isNotBlank() && !isSubmitting
            }

            AuthenticationMode.Register -> {
                // The postcode and both consent flags are not checked here, so registration can be
                // submitted with an empty postcode.
                firstName.isNotBlank() && lastName.isNotBlank() && registerEmail.isNotBlank() &&
                    registerPassword.isNotBlank() && !isSubmitting
            }
        }
}
