/*
 * Refreshes the cached GBN user when the account screen resumes. On OnAccountScreenResumed it
 * checks login state and the access token, calls getMe, and writes wallet, tier, membership and
 * consent fields back into AuthDataStore. Other events are ignored, and failures are only logged.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.myaccount.presentation.events.OnAccountScreenResumed

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

class OnAccountScreenResumedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val gbnUserService: GbnUserService
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnAccountScreenResumed -> {
                // Runs in a coroutine, so handle returns before the refresh finishes.
                viewModelScope.launch {
                    // first() reads only the current flow value; a logged-out user or a null token
                    // ends the refresh with no network call.
                    val isLoggedIn = authDataStore.isLoggedIn.first()
                    if (!isLoggedIn) {
                        return@launch
                    }

                    val gbnToken = authDataStore.gbnAccessToken.first() ?: return@launch

                    // Result variants other than Success and Error do nothing.
                    when (val result = gbnUserService.getMe(gbnToken)) {
                        is Result.Success -> {
                            val user = result.data.user
                            // Missing amounts become 0 and missing consents false, so a user
                            // without a wallet saves coins 0 and loyaltyPoints 0; tier label and
                            // membership name may be saved as null.
                            authDataStore.saveGbnUserMeta(
                                coins = user.wallet?.coins ?: 0,
                                loyaltyPoints = user.wallet?.loyaltyPoints ?: 0,
                                tierLabel = user.tier?.label,
                                activeMembershipName = user.activeMembership?.name,
                                gamificationConsent = user.gamificationConsent ?: false,
                                leaderboardConsent = user.leaderboardConsent ?: false
                            )
                        }
                        is Result.Error -> {
                            // Previously saved metadata stays as it was because nothing is saved
                            // on error.
                            Timber.e("Failed to refresh GBN user on account resume: ${result.error.message}")
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
