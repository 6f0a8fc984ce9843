package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.ViafouraService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.User
import com.renrirex.domain.models.UserName
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import com.pushwoosh.Pushwoosh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class UserRepositoryImpl(
    private val dataStore: AuthDataStore,
    private val usersCacheService: UserCacheService,
    private val gbnAuthService: GbnAuthService,
    private val viafouraService: ViafouraService

) : UserRepository {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so the eagerly shared user
     * flow keeps running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Emits only once both the cache and pianoUserId have emitted. It is Error until the cache
     * holds a user, and the stored pianoUserId always replaces the cached one.
     */
    private val user: StateFlow<Result<User>> =
        combine(
            usersCacheService.getUser(),
            dataStore.pianoUserId
        ) { cachedUser, pianoUserId ->
            cachedUser?.let { resolvedUser ->
                Result.Success(resolvedUser.copy(pianoUserId = pianoUserId))
            } ?: Result.Error(ErrorEntity.UnknownApiException(), null)
        }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = Result.Error(ErrorEntity.UnknownApiException(), null)
        )


    /**
     * Stays NotFound until the first successful sync. The error branch never resets it, so an
     * earlier Success remains.
     */
    private val _accountUpdateResult = MutableStateFlow<Result<Unit>>(
        Result.Error(ErrorEntity.NotFound(), null)
    )

    override suspend fun syncUser() {
        // Each token is the store's current value or null if the flow completes empty; either is
        // passed to whoAmI unchanged.
        val sessionToken = dataStore.sessionToken.firstOrNull()
        val accessToken = dataStore.accessToken.firstOrNull()
        val result = gbnAuthService.whoAmI(sessionToken, accessToken)
        when (result) {
            is Result.Success -> {
                val response = result.data

                val userName = UserName(
                    firstName = response.user.firstName ?: "",
                    lastName = response.user.lastName ?: ""
                )

                val email = response.user.email
                val userId = response.user.id
                val gbnId = response.user.gbn_id

                // Preserve the current Piano user id when syncing the local cache.
                val pianoId = dataStore.pianoUserId.firstOrNull()

                val newUser = User(
                    name = userName,
                    email = email,
                    userId = userId,
                    gbnId = gbnId,
                    pianoUserId = pianoId
                )

                // The cache is written before the Pushwoosh and Viafoura steps, so the user flow
                // shows the new user before they run.
                usersCacheService.saveUser(newUser)

                // Blank ids and emails are skipped, so Pushwoosh never receives an empty value.
                newUser.userId?.takeIf { it.isNotBlank() }?.let { Pushwoosh.getInstance().setUserId(it) }
                newUser.email?.takeIf { it.isNotBlank() }?.let { Pushwoosh.getInstance().setEmail(it) }

                triggerViafouraLogin()
                syncUserAccessDetails()

                _accountUpdateResult.value = Result.Success(Unit)
            }

            is Result.Error -> {
                val error = result.error
                logLogoutIssue(
                    source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                    reason = if (error is ErrorEntity.ApiException && error.errorMessage.contains("401")) {
                        LogoutIssueReason.UNAUTHORIZED
                    } else {
                        LogoutIssueReason.USER_DATA_UNAVAILABLE
                    }
                )
                Timber.w("Native syncUser failed: ${error.message}")
            }
        }
    }

    /**
     * Returns without throwing on every failure, logging the logout issue instead.
     */
    private suspend fun loginViafouraWithSessionToken() {
        // A blank token is treated as missing.
        val sessionToken = dataStore.sessionToken.firstOrNull()?.takeIf { it.isNotBlank() }
        if (sessionToken == null) {
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.VAULT_TOKEN_UNAVAILABLE
            )
            Timber.tag("ViafouraAuth").d("sessionToken unavailable")
            return
        }

        val accessToken = dataStore.accessToken.firstOrNull()?.takeIf { it.isNotBlank() }
        val viafouraSessionToken =
            gbnAuthService.fetchViafouraAccessToken(sessionToken, accessToken)?.takeIf { it.isNotBlank() }

        if (viafouraSessionToken == null) {
            logLogoutIssue(
                source = LogoutIssueSource.AUTHENTICATOR,
                reason = LogoutIssueReason.VAULT_REFRESH_FAILED
            )
            Timber.tag("ViafouraAuth").d("viafoura session token unavailable")
            return
        }

        // Logs only the token lengths, never the tokens.
        Timber.tag("ViafouraAuth").d(
            "attempt sessionToken len=%d viafouraSessionToken len=%d",
            sessionToken.length,
            viafouraSessionToken.length
        )

        // A timeout after 3000 ms yields null, and null == true is false, so a timeout is logged
        // as VAULT_REFRESH_FAILED.
        val success = withTimeoutOrNull(3000L) {
            viafouraService.cookieLogin(viafouraSessionToken)
        } == true

        if (success) {
            Timber.tag("ViafouraAuth").d("success viafouraSessionToken")
        } else {
            logLogoutIssue(
                source = LogoutIssueSource.AUTHENTICATOR,
                reason = LogoutIssueReason.VAULT_REFRESH_FAILED
            )
            Timber.tag("ViafouraAuth").d("viafoura cookieLogin failed")
        }
    }

}
