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
     * Events other than OnAvatarClicked are ignored.
     */
    override fun handle(event: Event) {
        when (event) {
            is OnAvatarClicked -> {
                // The page display is logged synchronously on every click, before the login check,
                // so it is recorded whichever branch follows and even if the coroutine never runs.
                analyticsLogger.log(
                    AnalyticsEvent.PageDisplay(
                        content_type = ContentType.LINKOUT,
                        page_name = event.page,
                        sub_section = listOf(event.page),
                    ),
                )
                // The login check and navigation run in the view model scope; if that scope is
                // cancelled first, neither the click event nor the navigation happens.
                viewModelScope.launch {
                    // Each branch logs its click action before setting the destination, so
                    // analytics reflects the choice made here.
                    if (isUserLoggedIn()) {
                        analyticsLogger.log(
                            AnalyticsEvent.ClickAction(
                                content_type = ContentType.LINKOUT,
                                click_type = "profile",
                                element_location = "header",
                                page_name = event.page,
                                sub_section = listOf(event.page),
                                button_text = "profile page (external)",
                                destination_category = "account",
                            ),
                        )
                        navigator.setDestination(SharedDestinations.MyAccountDestination)
                    } else {
                        analyticsLogger.log(
                            AnalyticsEvent.ClickAction(
                                content_type = ContentType.LINKOUT,
                                click_type = "login / register",
                                element_location = "header",
                                page_name = event.page,
                                sub_section = listOf(event.page),
                                button_text = "login / register",
                                destination_category = "account",
                            ),
                        )
                        // LOGIN_BUTTON records that authentication was entered from this header
                        // control.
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
