/*
 * Declares the suspend calls to the identity backend. These cover login and settings flows; native
 * and Google sign-in and registration; social-account linking; password reset; session checks and
 * token refresh; profile, password and user updates; logout, account deletion and membership
 * checks. Every call returns a Result except fetchViafouraAccessToken, which returns a nullable
 * string.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.wrappers.Result

interface GbnAuthService {
    /**
     * refresh defaults to false.
     */
    suspend fun createLoginFlow(refresh: Boolean = false): Result<GbnIdentityFlow>

    suspend fun submitLoginFlow(
        actionUrl: String,
        request: GbnIdentityFlowSubmission
    ): Result<GbnIdentityAuthResponse>

    suspend fun createSettingsFlow(sessionToken: String): Result<GbnIdentityFlow>

    /**
     * Unlike submitLoginFlow, submitting a settings flow returns a flow rather than an auth
     * response.
     */
    suspend fun submitSettingsFlow(
        actionUrl: String,
        sessionToken: String,
        request: GbnIdentityFlowSubmission
    ): Result<GbnIdentityFlow>

    /**
     * The access token is optional and defaults to null; a failed fetch can only show up as a null
     * string, not as a Result error.
     */
    suspend fun fetchViafouraAccessToken(
        sessionToken: String,
        accessToken: String? = null
    ): String?

    suspend fun createPasskeyRegistrationChallenge(sessionToken: String): Result<GbnIdentityPasskeyRegistrationChallenge>

    suspend fun gbnLogin(authToken: String): Result<GbnLoginResponse>

    /**
     * The session check reports its outcome as an Int inside Result.
     */
    suspend fun checkSession(sessionToken: String, pianoAccessToken: String?): Result<Int>

    suspend fun refreshGbnToken(refreshToken: String): Result<GbnTokenResponse>

    suspend fun nativeLogin(email: String, password: String): Result<GbnIdentityAuthResponse>

    suspend fun googleLogin(idToken: String): Result<GbnIdentityAuthResponse>

    /**
     * Native registration needs a turnstileToken, which googleRegister does not take.
     */
    suspend fun nativeRegister(
        email: String,
        firstName: String,
        lastName: String,
        password: String,
        marketingConsent: Boolean,
        initialGamificationConsent: Boolean,
        turnstileToken: String
    ): Result<GbnIdentityAuthResponse>

    suspend fun googleRegister(
        idToken: String,
        email: String,
        firstName: String,
        lastName: String,
        marketingConsent: Boolean,
        initialGamificationConsent: Boolean
    ): Result<GbnIdentityAuthResponse>

    suspend fun linkSocialAccount(
        linkFlowId: String,
        password: String
    ): Result<GbnIdentityAuthResponse>

    suspend fun resetPassword(email: String): Result<Unit>

    /**
     * Confirming a reset needs the email, the new password and the reset token together.
     */
    suspend fun confirmPasswordReset(
        email: String,
        password: String,
        resetPasswordToken: String
    ): Result<Unit>

    suspend fun kratosLogin(sessionToken: String): Result<GbnLoginResponse>

    suspend fun kratosLogout(sessionToken: String): Result<Unit>

    /** Deletes the signed-in account at the identity server. */
    suspend fun deleteAccount(sessionToken: String): Result<Unit>

    /**
     * whoAmI accepts a null second token, whereas getUserData requires one.
     */
    suspend fun whoAmI(
        sessionToken: String,
        pianoAccessToken: String?
    ): Result<GbnIdentityWhoAmIResponse>

    suspend fun getUserData(
        sessionToken: String,
        pianoAccessToken: String
    ): Result<GbnIdentityUpdateProfileResponse>

    /**
     * currentPassword is optional here, but updatePassword requires it alongside the new password.
     */
    suspend fun updateProfile(
        accessToken: String,
        sessionToken: String,
        uid: String,
        email: String,
        firstName: String,
        lastName: String,
        currentPassword: String? = null
    ): Result<GbnIdentityUpdateProfileResponse>

    suspend fun updatePassword(
        uid: String,
        sessionToken: String,
        accessToken: String,
        email: String,
        firstName: String,
        lastName: String,
        currentPassword: String,
        newPassword: String
    ): Result<GbnIdentityPasswordResponse>

    /**
     * Saved articles are passed as a single string.
     */
    suspend fun updateUser(
        userId: String,
        firstName: String,
        lastName: String,
        email: String,
        savedArticles: String,
        accessToken: String,
        sessionToken: String
    ): Result<PianoUserData>

    /**
     * The membership check needs both tokens and returns a Boolean inside Result.
     */
    suspend fun isMember(
        accessToken: String,
        pianoAccessToken: String
    ): Result<Boolean>
}
