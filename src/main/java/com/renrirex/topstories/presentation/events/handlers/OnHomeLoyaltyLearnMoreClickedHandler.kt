/*
 * Handles the loyalty "learn more" click in the view-model scope. It first runs the refresh-token
 * use case, then reads the access token. With a token it opens the loyalty points web view;
 * without one it routes to authentication from the login button entry point.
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
import com.renrirex.topstories.presentation.events.OnHomeLoyaltyLearnMoreClicked

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnHomeLoyaltyLearnMoreClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val updateRefreshTokenIfNeeded: UpdateRefreshTokenIfNeededUseCase
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnHomeLoyaltyLearnMoreClicked) return
        // Chosen before the launch but used only on the branch where no access token is found.
        val authEntryPoint = AuthenticationEntryPoint.LOGIN_BUTTON
        viewModelScope.launch {
            // Runs before the token is resolved, so the resolution sees whatever this use case has
            // updated.
            updateRefreshTokenIfNeeded()
            val authAccessToken = authDataStore.resolveAuthAccessToken()
            // A null token sends the user to authentication instead of the loyalty web view.
            if (authAccessToken != null) {
                val redirectUrl = "https://loyaltypoints.news-site.example/loyalty-points"
                navigator.setDestination(
                    SharedDestinations.LoyaltyPointWebViewDestination(
                        redirectUrl
                    )
                )
            } else {
                navigator.setDestination(
                    SharedDestinations.AuthenticationDestination(authEntryPoint)
                )
            }
        }
    }
}
