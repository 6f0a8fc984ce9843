/*
 * Turns an avatar click into analytics logging plus navigation. A page-display event is logged at
 * once. A coroutine on the injected scope then checks whether the user is logged in, logs a
 * matching click event and sets the navigator destination. Logged-in users go to the account
 * destination, and everyone else goes to authentication.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnAvatarClicked
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.navigation.Navigator
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ContentType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnAvatarClickedHandler @Inject constructor(
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val analyticsLogger: AnalyticsLogger,
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator,
) : EventHandler {
    /**
     * Events other than OnAvatarClicked fall through the when with no effect.
     */
    override fun handle(event: Event) {
        when (event) {
            is OnAvatarClicked -> {
                // This is logged before the login check and whatever its outcome, so every handled
                // click records a page display.
                analyticsLogger.log(
                    AnalyticsEvent.PageDisplay(
                        contentType = ContentType.LINKOUT,
                        page = event.page,
                        pagePath = listOf(event.page),
                    ),
                )
                // The login check and navigation run in the launched coroutine, so handle returns
                // before any destination is set.
                viewModelScope.launch {
                    if (isUserLoggedIn()) {
                        // Both branches log a ClickAction with the same page, chapter 1 "account"
                        // and chapter 3 "header". Only click and clickChapter2 differ, naming
                        // where the user is sent.
                        analyticsLogger.log(
                            AnalyticsEvent.ClickAction(
                                contentType = ContentType.LINKOUT,
                                page = event.page,
                                pagePath = listOf(event.page),
                                click = "profile page (external)",
                                clickChapter1 = "account",
                                clickChapter2 = "profile",
                                clickChapter3 = "header",
                            ),
                        )
                        navigator.setDestination(SharedDestinations.MyAccountDestination)
                    } else {
                        analyticsLogger.log(
                            AnalyticsEvent.ClickAction(
                                contentType = ContentType.LINKOUT,
                                page = event.page,
                                pagePath = listOf(event.page),
                                click = "login / register",
                                clickChapter1 = "account",
                                clickChapter2 = "login / register",
                                clickChapter3 = "header",
                            ),
                        )
                        // The authentication destination is given LOGIN_BUTTON as the entry point
                        // it was reached from.
                        navigator.setDestination(
                            SharedDestinations.AuthenticationDestination(
                                AuthenticationEntryPoint.LOGIN_BUTTON,
                            ),
                        )
                    }
                }
            }
        }
    }
}
