package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.service.GbnUserService
import com.renrirex.data.service.ViafouraService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.User
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class UserRepositoryImpl(
    private val dataStore: AuthDataStore,
    private val gbnUserService: GbnUserService,
    private val viafouraService: ViafouraService,
    private val scope: CoroutineScope
) : UserRepository {

    private companion object {
        /**
         * Limit per attempt, not in total: with three candidates a full run can take up to 9,000
         * ms.
         */
        const val VIAFOURA_LOGIN_ATTEMPT_TIMEOUT_MS = 3_000L
    }

    private suspend fun loginViafouraWithFallback(user: User) {
        val candidates = resolveViafouraUserIds(user)
        Timber.tag("ViafouraAuth").d("candidate_count=%d candidates=%s", candidates.size, candidates.map { "${it.first}(len=${it.second.length})" })

        for ((source, userId) in candidates) {
            Timber.tag("ViafouraAuth").d("attempt source=%s", source)
            // withTimeoutOrNull gives null on timeout, so comparing with true counts a timeout the
            // same as a failed login.
            val success = withTimeoutOrNull(VIAFOURA_LOGIN_ATTEMPT_TIMEOUT_MS) {
                viafouraService.cookieLogin(userId)
            } == true
            if (success) {
                Timber.tag("ViafouraAuth").d("success source=%s", source)
                // The first success ends the run, so later candidates are never tried.
                return
            } else {
                // Logged on every failed attempt, so one run can record up to three issues.
                logLogoutIssue(
                    source = LogoutIssueSource.AUTHENTICATOR,
                    reason = LogoutIssueReason.VAULT_REFRESH_FAILED
                )
                Timber.tag("ViafouraAuth").d("fallback after source=%s", source)
                when (source) {
                    "sessionToken" -> Timber.tag("ViafouraAuth").d("sessionToken failed; trying pianoUserId next")
                    "pianoUserId" -> Timber.tag("ViafouraAuth").d("pianoUserId failed; trying user.id next")
                }
            }
        }

        Timber.tag("ViafouraAuth").d("all candidates exhausted")
        // The list is empty only when all three sources were null or blank, and each of those was
        // already logged while resolving.
        if (candidates.isEmpty()) {
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.VAULT_TOKEN_UNAVAILABLE
            )
        }
    }

    private fun triggerViafouraLogin() {
        scope.launch { loginViafouraWithSessionToken() }
    }

    /**
     * Runs in the injected scope, so the caller never waits out the attempt timeouts.
     */
    private fun triggerViafouraLogin(user: User) {
        scope.launch { loginViafouraWithFallback(user) }
    }

    // Candidates in login order: session token, Piano user id, then the user's own id.
    private suspend fun resolveViafouraUserIds(user: User): List<Pair<String, String>> {
        val ordered = mutableListOf<Pair<String, String>>()

        // Only the first emitted value is read, and a blank value counts as missing. The elvis
        // branch runs only on null or blank, because let returns Unit when it runs.
        dataStore.sessionToken.firstOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { ordered += "sessionToken" to it }
            ?: logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.VAULT_TOKEN_UNAVAILABLE
            )

        dataStore.pianoUserId.firstOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { ordered += "pianoUserId" to it }
            ?: logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.PIANO_TOKEN_UNAVAILABLE
            )

        user.userId
            ?.takeIf { it.isNotBlank() }
            ?.let { ordered += "user.id" to it }
            ?: logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.USER_ID_UNAVAILABLE
            )
        return ordered
    }

    override suspend fun syncPushwooshRegistrationMembership() {
        // Without a token the sync is skipped without an error, unlike updateUserPreferences,
        // which returns NotLoggedIn.
        val gbnToken = dataStore.gbnAccessToken.firstOrNull() ?: return
        val result = gbnUserService.syncPushwooshRegistrationMembership(gbnToken)
        if (result is Result.Error) {
            Timber.w("Pushwoosh registration/membership sync failed")
        }
    }

    override suspend fun updateUserPreferences(preferences: Map<String, String>): Result<Unit> {
        val gbnToken = dataStore.gbnAccessToken.firstOrNull()
            ?: return Result.Error(ErrorEntity.NotLoggedIn)
        return gbnUserService.updatePreferences(gbnToken, preferences)
    }
}
