package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.GbnUserPreferences
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.models.wrappers.map
import com.renrirex.domain.repositories.UserRepository
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class UserRepositoryImpl(
    private val dataStore: AuthDataStore,
    private val usersCacheService: UserCacheService,
    private val gbnAuthService: GbnAuthService,
    private val gbnUserService: GbnUserService,
    private val savedArticlesMutex: Mutex,
) : UserRepository {

    override suspend fun getUserPreferences(): Result<GbnUserPreferences> {
        val token = dataStore.getGbnAccessToken().firstOrNull() ?: return Result.Error(ErrorEntity.NotLoggedIn)
        return gbnUserService.getPreferences(token)
    }

    override suspend fun syncUserData(): Result<PianoUserData> {
        val cachedUser = getUser().value
        // Sync needs an already cached successful user; otherwise it logs and stops without
        // calling the service.
        if (cachedUser !is Result.Success) {
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.USER_DATA_UNAVAILABLE,
            )
            return Result.Error(ErrorEntity.NotLoggedIn)
        }

        val sessionToken = dataStore.getSessionToken().firstOrNull()
        val accessToken = dataStore.getAccessToken().firstOrNull()

        val userDataResult = gbnAuthService.getUserData(sessionToken, accessToken)
        if (userDataResult is Result.Error) {
            val error = userDataResult.error
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = when {
                    // An API error mentioning 401 means the session is no longer authorized
                    error is ErrorEntity.ApiException &&
                        error.errorMessage.contains("401") -> {
                        LogoutIssueReason.UNAUTHORIZED
                    }

                    else -> LogoutIssueReason.USER_DATA_UNAVAILABLE
                },
            )
            // The failure is cached too, so anything reading cached user data sees the error
            // rather than stale data; the error is still returned to the caller.
            usersCacheService.saveUserData(userData = Result.Error(error))
        }

        return userDataResult.map { updateProfileResponse ->
            val value = updateProfileResponse.customFieldValues?.firstOrNull {
                it.fieldName == "saved_articles"
            }
            val ids = value?.getSavedArticleIds()
            val pianoUserData = mapIdentityUpdateProfileToPianoUserData(updateProfileResponse)

            usersCacheService.saveUserData(userData = Result.Success(pianoUserData))
            // A missing field caches an empty list, which clears previously saved IDs. Duplicate
            // IDs are dropped, so ["a","b","a"] is stored as ["a","b"].
            usersCacheService.saveSavedArticlesIds(ids = (ids ?: emptyList()).distinct())

            Result.Success(pianoUserData)
        }
    }

    override suspend fun refreshSavedArticles() {
        // The mutex is passed in, so this refresh is serialized with every other holder of the
        // same lock, not just repeated calls here.
        savedArticlesMutex.withLock {
            fetchSavedArticles()
        }
    }

    override suspend fun refreshLoyaltyPoints() {
        // first() throws if the consent flow emits nothing, unlike the token lookup below, which
        // just returns.
        val hasConsent = dataStore.getGbnGamificationConsent().first()
        if (!hasConsent) return
        val token = dataStore.getGbnAccessToken().firstOrNull() ?: return
        val result = gbnUserService.getMe(token)
        if (result is Result.Success) {
            // Points change only on success with a wallet present; otherwise the stored value
            // stays.
            result.data.user.wallet?.let { wallet ->
                dataStore.setGbnLoyaltyPoints(wallet.loyaltyPoints)
            }
        }
    }
}
