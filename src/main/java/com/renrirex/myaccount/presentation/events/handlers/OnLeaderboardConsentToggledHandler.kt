/*
 * Sends a leaderboard-consent toggle to the user service and, if that succeeds, refetches the
 * profile and caches it in the auth data store. The work runs in a coroutine on the injected
 * scope, so handle returns at once.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.myaccount.presentation.events.OnLeaderboardConsentToggled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class OnLeaderboardConsentToggledHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val gbnUserService: GbnUserService,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnLeaderboardConsentToggled) return
        viewModelScope.launch {
            // Reads the current stored token once. With no token, the coroutine ends with no call
            // and no log.
            val gbnToken = authDataStore.gbnAccessToken.first() ?: return@launch
            val result = gbnUserService.updateConsent(
                gbnAccessToken = gbnToken,
                leaderboardConsent = event.enabled,
            )
            if (result is Result.Success) {
                // The cached values come from this fresh getMe response rather than from
                // event.enabled. If getMe fails, the cache stays unchanged, but success is still
                // logged.
                val meResult = gbnUserService.getMe(gbnToken)
                if (meResult is Result.Success) {
                    val user = meResult.data.user
                    // Missing wallet amounts and consents are stored as 0 and false. Missing tier
                    // or membership are stored as null.
                    authDataStore.saveGbnUserMeta(
                        coins = user.wallet?.coins ?: 0L,
                        loyaltyPoints = user.wallet?.loyaltyPoints ?: 0L,
                        tierLabel = user.tier?.label,
                        activeMembershipName = user.activeMembership?.name,
                        gamificationConsent = user.gamificationConsent ?: false,
                        leaderboardConsent = user.leaderboardConsent ?: false,
                    )
                }
                Timber.d("Leaderboard consent updated to: ${event.enabled}")
            }
            // Results that are neither Success nor Error are not logged.
            if (result is Result.Error) Timber.e("Failed to update leaderboard consent: ${result.error.message}")
        }
    }
}
