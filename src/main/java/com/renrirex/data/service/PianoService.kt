/*
 * Declares user account operations for Piano: fetching and updating the user, access memberships,
 * receipts, account deletion, password changes and saved-article data. Every suspend function
 * wraps its outcome in Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.User
import com.renrirex.domain.models.UserAccessMembership
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.models.wrappers.Result

interface PianoService {
    suspend fun getUser(accessToken: String): Result<User>
    suspend fun updateUser(userId: String, firstName: String, lastName: String, email: String): Result<User>
    suspend fun getAccessListForUser(accessToken: String): Result<List<UserAccessMembership>>
    suspend fun sendReceipt(userId: String, receipt: String, termId: String): Result<Unit>
    suspend fun deleteAccount(userId: String): Result<Unit>
    suspend fun updatePassword(userId: String, newPassword: String, currentPassword: String): Result<Unit>
    /**
     * This overload of updateUser takes saved articles as a single string and returns
     * PianoUserData instead of User.
     */
    suspend fun updateUser(userId: String, savedArticles: String): Result<PianoUserData>
    suspend fun getPianoUserData(userId: String): Result<PianoUserData>
    /**
     * Unlike the other members, this is not suspending and returns a plain String with no Result
     * wrapper.
     */
    fun getAuthenticationUrl(entryPoint: AuthenticationEntryPoint): String
}
