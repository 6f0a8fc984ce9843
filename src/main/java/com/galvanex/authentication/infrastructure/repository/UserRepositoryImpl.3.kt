package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.service.GbnAuthService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.ChangePasswordStatus
import com.renrirex.domain.models.User
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull

class UserRepositoryImpl : UserRepository {
    private val dataStore: AuthDataStore
    private val gbnAuthService: GbnAuthService
    private val _changePasswordState = MutableStateFlow<Result<ChangePasswordStatus>>(
        Result.Success(ChangePasswordStatus.Initial),
    )

    override val user: StateFlow<Result<User>>
    override suspend fun updatePassword(newPassword: String, currentPassword: String) {
        // This is emitted before any check, so observers see Loading even when the call returns
        // early.
        _changePasswordState.emit(Result.Loading)
        val piano = dataStore.getAccessToken().firstOrNull()
        val sessionToken = dataStore.getSessionToken().firstOrNull()
        // The update stops only when both tokens are missing or blank; either token on its own
        // lets it go ahead.
        if (piano.isNullOrBlank() && sessionToken.isNullOrBlank()) {
            logLogoutIssue(
                source = LogoutIssueSource.AUTHENTICATOR,
                reason = LogoutIssueReason.PIANO_TOKEN_UNAVAILABLE,
            )
            _changePasswordState.emit(
                Result.Error(
                    ErrorEntity.NotLoggedIn,
                ),
            )
            return
        }

        val userResult = user.value
        if (userResult is Result.Error) {
            _changePasswordState.emit(Result.Error(userResult.error))
            return
        }
        // Any result that is neither Error nor Success ends here with no further emission, so the
        // state stays Loading.
        if (userResult !is Result.Success) return

        val email = userResult.data.email.takeIf { !it.isNullOrBlank() } ?: run {
            _changePasswordState.emit(Result.Error(ErrorEntity.NotLoggedIn))
            return
        }

        val userAuth = dataStore.getAccessToken().firstOrNull()
        val firstName = userResult.data.userName?.firstName.orEmpty()
        val lastName = userResult.data.userName?.lastName.orEmpty()

        // Missing or blank ids and tokens are sent to the service as empty strings.
        when (val result = gbnAuthService.updatePassword(
            userid = userResult.data.userId.orEmpty(),
            sessionToken = sessionToken.takeIf { !it.isNullOrBlank() }.orEmpty(),
            userAuth = userAuth.takeIf { !it.isNullOrBlank() }.orEmpty(),
            email = email,
            firstName = firstName,
            lastName = lastName,
            oldPassword = currentPassword,
            password = newPassword,
        )) {
            is Result.Error -> _changePasswordState.emit(Result.Error(result.error))
            is Result.Success -> {
                // A null or blank token leaves the stored access token unchanged; only a non-blank
                // one replaces it.
                result.data.token.takeIf { !it.isNullOrBlank() }?.let { token ->
                    dataStore.saveAccessToken(token)
                }

                _changePasswordState.emit(Result.Success(ChangePasswordStatus.Changed))
            }

            else -> return
        }
    }


    /**
     * This puts the state back to the same Initial value it starts with.
     */
    override suspend fun clearPasswordState() {
        _changePasswordState.emit(Result.Success(ChangePasswordStatus.Initial))
    }
}
