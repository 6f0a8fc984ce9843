/*
 * Handles a click on the loyalty-points entry by first letting the refresh-token use case run,
 * then reading the access token from the auth store. Signed-out users go to the login screen, and
 * signed-in users go to a loyalty web view. All of this runs in a coroutine on the injected scope,
 * so handle returns before any navigation happens. The stored first-visit flag chooses which URL
 * opens, and it is set to true after the first successful navigation.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.utils.resolveAuthAccessToken
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase
import com.renrirex.navigation.Navigator
import com.renrirex.topstories.presentation.events.OnMyLoyaltyPointsClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class OnMyLoyaltyPointsClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val updateRefreshTokenIfNeeded: UpdateRefreshTokenIfNeededUseCase,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnMyLoyaltyPointsClicked -> {
                viewModelScope.launch {
                    // This runs before the token is read, so the read below sees whatever the use
                    // case has stored.
                    updateRefreshTokenIfNeeded()

                    val token = authDataStore.resolveAuthAccessToken()

                    // A null token stops the flow at the login screen with LOGIN_BUTTON as the
                    // entry point, and the first-visit flag stays untouched.
                    if (token == null) {
                        navigator.setDestination(
                            SharedDestinations.AuthenticationDestination(AuthenticationEntryPoint.LOGIN_BUTTON),
                        )
                        return@launch
                    }

                    // first() reads the current stored value once rather than collecting the flow.
                    val hasOpenedLoyaltyPoints = authDataStore.hasOpenedLoyaltyPoints.first()

                    // On the first signed-in click the flag is false, which gives
                    // FIRST_LOYALTY_POINT_URL. On every later click it is true, which gives
                    // DEFAULT_LOYALTY_POINT_URL.
                    val url = if (hasOpenedLoyaltyPoints) {
                        SharedDestinations.DEFAULT_LOYALTY_POINT_URL
                    } else {
                        SharedDestinations.FIRST_LOYALTY_POINT_URL
                    }

                    navigator.setDestination(
                        SharedDestinations.LoyaltyPointWebViewDestination(url),
                    )

                    // Remember the first visit so later clicks open the default page
                    if (!hasOpenedLoyaltyPoints) {
                        // The flag is written only when it was false, so repeat clicks skip the
                        // store write.
                        authDataStore.setHasOpenedLoyaltyPoints(hasOpened = true)
                    }
                }
            }
        }
    }
}
