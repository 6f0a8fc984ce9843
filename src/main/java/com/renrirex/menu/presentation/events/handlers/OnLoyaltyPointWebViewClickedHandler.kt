/*
 * Handles a loyalty points click by launching a coroutine in the injected scope that first runs
 * the refresh-token use case, then reads the access token from AuthDataStore. With no token, the
 * user is sent to authentication with the login-button entry point. With a token, a loyalty web
 * view opens on a URL chosen by whether loyalty points were opened before, and that flag is then
 * stored.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.utils.resolveAuthAccessToken
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase
import com.renrirex.menu.presentation.events.OnLoyaltyPointWebViewClicked
import com.renrirex.menu.presentation.navigation.MenuDestination
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OnLoyaltyPointWebViewClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val updateRefreshTokenIfNeeded: UpdateRefreshTokenIfNeededUseCase,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnLoyaltyPointWebViewClicked -> {
                viewModelScope.launch {
                    // Runs before the token is read, so resolveAuthAccessToken sees whatever the
                    // use case may have updated.
                    updateRefreshTokenIfNeeded()
                    val authToken = authDataStore.resolveAuthAccessToken()
                    if (authToken == null) {
                        navigator.setDestination(
                            SharedDestinations.AuthenticationDestination(AuthenticationEntryPoint.LOGIN_BUTTON)
                        )
                    } else {
                        // Takes only the current flag value from the flow; false means this is the
                        // first visit.
                        val isFirstTime = !authDataStore.hasOpenedLoyaltyPoints.first()
                        val url = if (isFirstTime) {
                            SharedDestinations.FIRST_LOYALTY_POINT_URL
                        } else {
                            SharedDestinations.DEFAULT_LOYALTY_POINT_URL
                        }
                        navigator.setDestination(
                            MenuDestination.LoyaltyPointWebViewDestination(url)
                        )

                        // Set only after navigating, so the first click gets the first-time URL
                        // and later clicks read true and get the default URL.
                        if (isFirstTime) {
                            authDataStore.setHasOpenedLoyaltyPoints(true)
                        }
                    }
                }
            }
        }
    }
}
