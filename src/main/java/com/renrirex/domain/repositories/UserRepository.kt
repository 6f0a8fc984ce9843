/*
 * Declares the user-session contract: tokens, login state, account and profile edits, membership
 * and premium status, saved articles, preferences, loyalty points, password changes, and passkey
 * enrollment and removal. Observable state is exposed as StateFlow values, most of them wrapped in
 * Result. Suspend functions run the operations; some return a Result directly and others return
 * nothing to the caller.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.ChangePasswordStatus
import com.renrirex.domain.models.GbnUserPreferences
import com.renrirex.domain.models.Membership
import com.renrirex.domain.models.PasskeyEnrollmentStatus
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.User
import com.renrirex.domain.models.UserAccount
import com.renrirex.domain.models.authflow.AuthFlow
import com.renrirex.domain.models.passkey.PasskeyCredential
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface UserRepository {

    suspend fun getUserPreferences(): Result<GbnUserPreferences>

    suspend fun syncPushwooshRegistrationMembership()
    suspend fun getMembership(): Result<Membership>

    /**
     * The stream use cases read this through .value without collecting, so the value it holds at
     * call time decides the premium flag sent with a stream request.
     */
    val isPremium: StateFlow<Boolean>
    suspend fun refreshToken(refreshToken: String)
    val user: StateFlow<Result<User>>
    suspend fun updateUser(savedArticlesIds: List<String>)

    suspend fun logout()

    /** Deletes the signed-in account, then clears its local data as logout does. */
    suspend fun deleteAccount(): Result<Unit>
    suspend fun syncUser()
    suspend fun saveToken(token: String?)
    suspend fun syncUserAccessDetails()
    val account: StateFlow<Result<UserAccount>>
    val userData: StateFlow<Result<PianoUserData>>
    val savedArticlesIds: StateFlow<Result<List<String>>>
    val changePasswordState: StateFlow<Result<ChangePasswordStatus>>
    suspend fun clearPasswordState()
    suspend fun clearPasskeyState()
    suspend fun refreshSavedArticles()
    suspend fun saveItem(id: String)
    suspend fun removeSavedItem(id: String)
    suspend fun syncUserData(): Result<PianoUserData>
    suspend fun manualLogout(onLogout: () -> Unit)
    suspend fun updatePassword(newPassword: String, currentPassword: String)
    /**
     * currentPassword defaults to null, so callers may leave it out.
     */
    suspend fun updateUserAccount(
        firstName: String,
        lastName: String,
        email: String,
        currentPassword: String? = null
    )

    suspend fun updateUserPreferences(preferences: Map<String, String>): Result<Unit>
    suspend fun refreshLoyaltyPoints()
    val passkeyEnrollmentState: StateFlow<Result<PasskeyEnrollmentStatus>>
    val passkeyManagementState: StateFlow<Result<List<PasskeyCredential>>>
    suspend fun createPasskeyRegistrationChallenge(): Result<AuthFlow>
    suspend fun createSettingsFlow(): Result<AuthFlow>
    /**
     * Takes an AuthFlow, which is the type returned by createPasskeyRegistrationChallenge and
     * createSettingsFlow, together with the credential as a JSON string.
     */
    suspend fun submitPasskeyRegistration(
        flow: AuthFlow,
        credentialJson: String,
    ): Result<Unit>
    suspend fun submitPasskeyRemoval(
        flow: AuthFlow,
        credentialId: String,
    ): Result<Unit>
}
