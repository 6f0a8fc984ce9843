package com.galvanex.authentication.infrastructure.repository

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.galvanex.authentication.infrastructure.mapper.PianoIdTokenMapper
import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnUserService
import com.renrirex.data.service.ViafouraService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.FollowedTopicsSyncState
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.uicomponents.ReelsSwipeHint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the Piano and GBN login state in the data store, and on logout clears all local user
 * state.
 */
internal class UserRepositoryImpl(
    private val context: Context,
    private val dataStore: AuthDataStore,
    private val usersCacheService: UserCacheService,
    private val gbnAuthService: GbnAuthService,
    private val gbnUserService: GbnUserService,
    private val viafouraService: ViafouraService,
    private val pianoIdTokenMapper: PianoIdTokenMapper,
    private val myFeedDatabaseRepository: MyFeedDatabaseRepository,
    private val followedTopicsSyncState: FollowedTopicsSyncState,
    private val pictureInPictureState: PictureInPictureState,
    private val scope: CoroutineScope
) : UserRepository {


    override suspend fun saveToken(token: String) {
        // If the token cannot be mapped, nothing is cleared or saved, so the previous tokens stay
        // in place.
        val pianoToken = pianoIdTokenMapper.mapToPianoIdToken(token) ?: return
        // Replace any stored native tokens with the Piano ones.
        dataStore.clearNativeTokens()
        dataStore.saveTokens(
            accessToken = pianoToken.accessToken,
            refreshToken = pianoToken.refreshToken,
            expiresIn = pianoToken.expiresIn.time
        )

        // Sync with the GBN backend. Non-fatal — failures are ignored.
        when (val gbnResult = gbnAuthService.gbnLogin(pianoToken.accessToken)) {
            is Result.Success -> {
                dataStore.saveGbnTokens(
                    accessToken  = gbnResult.data.accessToken,
                    refreshToken = gbnResult.data.refreshToken,
                    expiry       = System.currentTimeMillis() + gbnResult.data.expiresIn * 1_000
                )
                // Persist GBN wallet/tier/membership meta. Non-fatal — failures are ignored.
                when (val meResult = gbnUserService.getMe(gbnResult.data.accessToken)) {
                    is Result.Success -> {
                        dataStore.saveGbnUserMeta(
                            coins               = meResult.data.user.wallet?.coins ?: 0L,
                            loyaltyPoints       = meResult.data.user.wallet?.loyaltyPoints ?: 0L,
                            tierLabel           = meResult.data.user.tier?.label,
                            membershipName      = meResult.data.user.activeMembership?.name,
                            gamificationConsent = meResult.data.user.gamificationConsent ?: false,
                            leaderboardConsent  = meResult.data.user.leaderboardConsent ?: false
                        )
                    }
                    is Result.Error -> { /* non-fatal */ }
                }
            }
            is Result.Error -> { /* non-fatal */ }
        }
    }

    override suspend fun refreshToken(refreshToken: String) {}
    override suspend fun manualLogout(onLogout: () -> Unit) {
        val sessionToken = dataStore.sessionToken.firstOrNull()
        // With no session token there is no remote logout. Local data is kept and onLogout is
        // never called.
        if(sessionToken.isNullOrBlank()){
            return
        }
        // This runs on the injected scope, so manualLogout returns before the remote logout
        // finishes.
        scope.launch {
            val sessionTokenResult = gbnAuthService.kratosLogout(sessionToken)
            if(sessionTokenResult is Result.Success ) {
                // Local data is wiped only after the remote logout succeeds. On an error, the user
                // stays signed in locally.
                logout()
               // The callback runs on the main thread, after local cleanup has finished.
               withContext(Dispatchers.Main) { onLogout() }
                Log.e("sdvhdbvsbkvjbdsjvbsdjkvbjsdbvkdsvdsdvdsvds","success")
            }
            if(sessionTokenResult is Result.Error){
                val error = sessionTokenResult.error
                Log.e("sdvhdbvsbkvjbdsjvbsdjkvbjsdbvkdsvdsdvdsvds","failed")
            }
        }
    }

    override suspend fun logout() {
        // Close any picture-in-picture player.
        pictureInPictureState.requestClose()
        // Clear the cached user, user data, stored auth data and cached feeds.
        usersCacheService.clearUser()
        usersCacheService.clearUserData()
        dataStore.clearData()
        myFeedDatabaseRepository.deleteAllFeeds()
        // Reset the followed-topics sync state.
        followedTopicsSyncState.setSyncedFor(null)
        viafouraService.logout()

        // Detach the Pushwoosh identity from this user.
        resetPushwooshIdentity()

        // Reset the swipe hint.
        ReelsSwipeHint.reset(context)

        // Clear web storage left by web views; failures are ignored.
        runCatching { WebStorage.getInstance().deleteAllData() }
        // Also drop any HTTP cookies set by web views; failures are ignored.
        runCatching {
            // No completion callback is passed, so removal is asynchronous. flush writes the
            // current cookie state to storage.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
    }
}
