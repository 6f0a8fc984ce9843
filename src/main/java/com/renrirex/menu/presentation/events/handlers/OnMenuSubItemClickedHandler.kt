/*
 * Routes a clicked menu sub item to a screen chosen by its type string, inside a coroutine
 * launched in the injected scope. Loyalty point items first run the refresh-token use case and
 * need an access token. With a token, the item id picks a loyalty web view URL; without one, the
 * user goes to authentication. Presenter, section and catchup layouts navigate using the item id,
 * and any other type does nothing.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.utils.resolveAuthAccessToken
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase
import com.renrirex.menu.presentation.events.OnMenuSubItemClicked
import com.renrirex.menu.presentation.navigation.MenuDestination
import com.renrirex.menu.presentation.state.LOYALTY_SUBITEM_ID_COMPETITIONS
import com.renrirex.menu.presentation.state.LOYALTY_SUBITEM_ID_LANDING
import com.renrirex.menu.presentation.state.LOYALTY_SUBITEM_ID_LEADERBOARD
import com.renrirex.menu.presentation.state.LOYALTY_SUBITEM_ID_MY_POINTS
import com.renrirex.menu.presentation.state.LOYALTY_SUBITEM_ID_REWARDS
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnMenuSubItemClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val updateRefreshTokenIfNeeded: UpdateRefreshTokenIfNeededUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        when (event) {
            is OnMenuSubItemClicked -> {
                viewModelScope.launch {
                    // Branches are checked in order, so the literal loyalty type wins over any
                    // layout name that happens to equal it; there is no else branch, so unmatched
                    // types produce no navigation.
                    when (event.item.type) {
                        "loyalty_points" -> {
                            // Runs before the token lookup so the lookup sees any refreshed token.
                            // Unlike the loyalty click handler, no first-time flag is read or set
                            // here.
                            updateRefreshTokenIfNeeded()
                            val authToken = authDataStore.resolveAuthAccessToken()
                            if (authToken != null) {
                                // Fixed sub item ids map to specific loyalty point pages
                                val url = when (event.item.id) {
                                    // Each known loyalty sub item id has its own page; an unknown
                                    // id falls back to the menu's default loyalty URL rather than
                                    // failing.
                                    LOYALTY_SUBITEM_ID_LANDING -> "https://loyaltypoints.news.example/main-loyalty-points"
                                    LOYALTY_SUBITEM_ID_MY_POINTS -> "https://loyaltypoints.news.example/my-loyalty-points"
                                    LOYALTY_SUBITEM_ID_REWARDS -> "https://loyaltypoints.news.example/rewards"
                                    LOYALTY_SUBITEM_ID_COMPETITIONS -> "https://loyaltypoints.news.example/competitions"
                                    LOYALTY_SUBITEM_ID_LEADERBOARD -> "https://loyaltypoints.news.example/leaderboards"
                                    else -> MenuDestination.DEFAULT_LOYALTY_POINT_URL
                                }

                                navigator.setDestination(
                                    MenuDestination.LoyaltyPointWebViewDestination(url)
                                )
                            } else {
                                // With no access token, login is requested from the login-button
                                // entry point whatever the sub item id.
                                navigator.setDestination(
                                    SharedDestinations.AuthenticationDestination(AuthenticationEntryPoint.LOGIN_BUTTON)
                                )
                            }
                        }

                        Layout.PRESENTER.layoutName -> navigator.setDestination(
                            SharedDestinations.Presenter(event.item.id)
                        )

                        Layout.SECTION.layoutName -> navigator.setDestination(
                            SharedDestinations.Section(event.item.id)
                        )

                        // Catchup items open the show screen, with the item id as its argument.
                        Layout.CATCHUP.layoutName -> navigator.setDestination(
                            SharedDestinations.Show(event.item.id)
                        )
                    }
                }
            }
        }
    }
}
