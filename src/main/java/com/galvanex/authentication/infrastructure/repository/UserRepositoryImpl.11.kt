package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.ChangePasswordStatus
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import com.pushwoosh.Pushwoosh
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull

class UserRepositoryImpl(
    private val dataStore: AuthDataStore,
    private val usersCacheService: UserCacheService,
    private  val gbnAuthService: GbnAuthService
) : UserRepository {

    override val savedArticlesIds: StateFlow<Result<List<String>>> =
        usersCacheService.savedArticlesIds
    private val _changePasswordState = MutableStateFlow<Result<ChangePasswordStatus>>(Result.Loading)

    override suspend fun updateUser(savedArticlesIds: List<String>) {
        // Nothing happens unless the current user result is Success.
        val user = getUser().value
        if (user is Result.Success) {
            val newSavedArticlesIds = savedArticlesIds
            // Blank tokens count as missing. The request goes ahead if either token exists, and
            // the missing one is sent as an empty string.
            val accessToken = dataStore.accessToken.firstOrNull()?.takeIf { it.isNotBlank() }
            val sessionToken = dataStore.sessionToken.firstOrNull()?.takeIf { it.isNotBlank() }
            if (accessToken == null && sessionToken == null) {
                logLogoutIssue(
                    LogoutIssueSource.AUTHENTICATOR,
                    LogoutIssueReason.PIANO_TOKEN_UNAVAILABLE
                )
                // With no token, failure is reported through the state flow rather than thrown.
                _changePasswordState.emit(Result.Error(ErrorEntity.NotLoggedIn))
                return
            }
            // If the user data is null, no request is made.
            user.data?.let {
                val result = gbnAuthService.updateUser(
                    id = it.userId.orEmpty(),
                    firstName = it.userName?.firstName.orEmpty(),
                    lastName = it.userName?.lastName.orEmpty(),
                    email = it.email.orEmpty(),
                    savedArticlesIds = createSavedArticlesField(newSavedArticlesIds),
                    accessToken = accessToken.orEmpty(),
                    sessionToken = sessionToken.orEmpty()
                )
                // The cache changes only after a successful update, and it stores the same
                // deduplicated IDs that were sent.
                if (result is Result.Success) {
                    usersCacheService.saveUserData(Result.Success(result.data))
                    usersCacheService.saveSavedArticlesIds(newSavedArticlesIds.distinct())
                }
            }
        }
    }

    private fun createSavedArticlesField(savedIds: List<String>): String {
        return "[${
            savedIds.distinct().joinToString(
                prefix = "\"", postfix = "\"", separator = ","
            )
        }]"
    }

    private fun resetPushwooshIdentity() {
        val pushwoosh = Pushwoosh.getInstance()
        // The user ID changes only when an HWID is found; the email is cleared either way.
        resolvePushwooshHwid(pushwoosh)?.let(pushwoosh::setUserId)
        pushwoosh.setEmail("")
    }

    // Looks up getHwid reflectively: first on the instance, then as a static call if that yields nothing.
    private fun resolvePushwooshHwid(pushwoosh: Pushwoosh): String? {
        // Any reflection failure yields null, and a blank ID also counts as none, so the caller
        // never passes a blank value on.
        return runCatching {
            val instanceMethod = pushwoosh.javaClass.methods.firstOrNull { method ->
                method.name.equals("getHwid", ignoreCase = true) && method.parameterCount == 0
            }
            val staticMethod = Pushwoosh::class.java.methods.firstOrNull { method ->
                method.name.equals("getHwid", ignoreCase = true) && method.parameterCount == 0
            }
            (instanceMethod?.invoke(pushwoosh) ?: staticMethod?.invoke(null)) as? String
        }.getOrNull()
            ?.takeIf(String::isNotBlank)
    }

}
