/*
 * Hosts the registration wall in Compose and connects its callbacks to analytics, onboarding
 * preferences and app-level navigation. While the content is composed, it watches the shared
 * navigator's destination flow and leaves the screen when a back destination arrives. The entry
 * point from the navigation arguments selects how the screen is shown. Skipping records the
 * reminder time and goes to the main screen. The login and registration callbacks only log a click
 * event here.
 */
package com.galvanex.authentication.presentation.subscriptionreminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.galvanex.authentication.presentation.AuthenticationFragmentArgs
import com.galvanex.authentication.presentation.navigation.AuthenticationDestination
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.navigation.Navigator
import com.renrirex.resources.ui.theme.setThemedContent
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.PageType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt injects the four lateinit fields before the view is created. They are read only inside the
 * composed content and its callbacks.
 */
@AndroidEntryPoint
class SubscriptionReminderFragment : Hilt_SubscriptionReminderFragment() {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var onboardingPreferences: OnboardingPreferences

    @Inject
    lateinit var mainNavigator: MainNavigator

    /**
     * Read lazily from the fragment arguments on first access, which happens here while the
     * content is composed.
     */
    private val args: AuthenticationFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        // Returns a ComposeView whose content is wrapped in the app theme.
        return setThemedContent {
            // Keyed on the destination flow, so collection restarts only if that flow object
            // changes. It is cancelled when the content leaves composition, which stops navigation
            // events from reaching a screen that is gone.
            LaunchedEffect(navigator.destination) {
                navigator.destination
                    .onEach {
                        // Only BackDestination acts. Every other destination is ignored here, so
                        // forward navigation from this screen has to go through the callbacks
                        // below.
                        when (it) {
                            is AuthenticationDestination.BackDestination -> {
                                // Uses the host activity, so this must run while the fragment is
                                // attached.
                                mainNavigator.popBack(requireActivity())
                            }

                            else -> Unit
                        }
                    }
                    .launchIn(this)
            }
            // The argument string is turned into an AuthenticationEntryPoint before the screen
            // gets it. The skip callback logs its click, then stores the reminder time, then
            // navigates to main; the navigation step comes last.
            SubscriptionReminderScreen(
                entryPoint = AuthenticationEntryPoint.getByParamName(args.entryPoint),
                onSkipClick = {
                    analyticsLogger.log(
                        AnalyticsEvent.ClickAction(
                            channelName = ChannelName.HOME.value,
                            pageType = PageType.REGISTRATION_WALL.value,
                            clickTargets = listOf(PageType.REGISTRATION_WALL.value),
                            label = "registration wall skipped",
                            contentTitle = "registration wall skipped",
                            clickDestination = "registration wall skipped",
                        )
                    )
                    onboardingPreferences.setLastSubscriptionReminder()
                    mainNavigator.navigateToMain(requireActivity())
                },
                onLoginEvent = {
                    analyticsLogger.log(
                        AnalyticsEvent.ClickAction(
                            channelName = ChannelName.HOME.value,
                            pageType = PageType.REGISTRATION_WALL.value,
                            clickTargets = listOf(PageType.REGISTRATION_WALL.value),
                            label = "registration wall login",
                            contentTitle = "registration wall login",
                            clickDestination = "registration wall login",
                        )
                    )
                },
                onRegistrationEvent = {
                    analyticsLogger.log(
                        AnalyticsEvent.ClickAction(
                            channelName = ChannelName.HOME.value,
                            pageType = PageType.REGISTRATION_WALL.value,
                            clickTargets = listOf(PageType.REGISTRATION_WALL.value),
                            label = "registration wall registration",
                            contentTitle = "registration wall registration",
                            clickDestination = "registration wall registration",
                        )
                    )
                }
            )
        }
    }
}
