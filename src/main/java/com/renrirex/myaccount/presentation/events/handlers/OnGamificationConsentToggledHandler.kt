/*
 * Handles the consent toggle event by launching a coroutine in the given scope, reading the stored
 * access token, saving the new consent locally, then sending it to the server. If the server
 * accepts it, the current user is fetched and the stored wallet, tier, membership and both consent
 * flags are overwritten. If the server returns an error, the opposite value is written back. The
 * local writes and network calls run under NonCancellable, so they still finish if the scope is
 * cancelled.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.myaccount.presentation.events.OnGamificationConsentToggled
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles [OnGamificationConsentToggled].
 * Persists the change locally, then syncs it to the server.
 */
class OnGamificationConsentToggledHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val gbnUserService: GbnUserService
) : EventHandler {

    override fun handle(event: Event) {
        // Any other event type returns at once without launching work.
        if (event !is OnGamificationConsentToggled) return
        viewModelScope.launch {
            // first() reads the token's current value once. A null token ends the coroutine before
            // any local write, so nothing is stored or sent.
            val accessToken = authDataStore.gbnAccessToken.first() ?: return@launch

            // Use NonCancellable so the DataStore write + API call complete even if the
            // coroutine is cancelled.
            withContext(NonCancellable) {
                // Persist locally first
                authDataStore.setGbnGamificationConsent(event.enabled)

                // Sync to server
                updateOnServer(accessToken, event.enabled)
            }
        }
    }

    private suspend fun updateOnServer(accessToken: String, enabled: Boolean) {
        val result = gbnUserService.updateConsent(accessToken, enabled)
        // Only Success and Error act. Any other variant goes to the empty branch and keeps the
        // value already written locally.
        when (result) {
            is com.renrirex.domain.models.wrappers.Result.Success -> {
                // Refresh the stored user meta, including consent state, from the server.
                val meResult = gbnUserService.getMe(accessToken)
                // If getMe fails, the stored meta stays as it was, but the success message is
                // still logged below.
                if (meResult is com.renrirex.domain.models.wrappers.Result.Success) {
                    val wallet = meResult.data.user.wallet
                    // Missing values get defaults: a user with no wallet stores coins 0 and
                    // loyaltyPoints 0, and a null consent flag is stored as false.
                    authDataStore.saveGbnUserMeta(
                        coins = wallet?.coins ?: 0L,
                        loyaltyPoints = wallet?.loyaltyPoints ?: 0L,
                        tierLabel = meResult.data.user.tier?.label,
                        activeMembershipName = meResult.data.user.activeMembership?.name,
                        gamificationConsent = meResult.data.user.gamificationConsent ?: false,
                        leaderboardConsent = meResult.data.user.leaderboardConsent ?: false
                    )
                }
                timber.log.Timber.d("Gamification consent updated to: $enabled")
            }
            is com.renrirex.domain.models.wrappers.Result.Error -> {
                timber.log.Timber.e("Failed to update gamification consent: ${result.error.message}")
                // Revert local state on failure
                authDataStore.setGbnGamificationConsent(!enabled)
            }
            else -> {}
        }
    }
}
