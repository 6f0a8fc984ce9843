/*
 * Hosts onboarding in a fragment by returning a Compose view that picks one of two navigation
 * graphs when it is composed. A feature flag chooses the new flow, which computes its start route
 * from stored onboarding preferences and logs registration-wall button clicks. Otherwise, the
 * legacy flow collects destinations emitted by the injected navigator and drives the shared
 * NavController from them. Both branches share one NavController and one OnboardingViewModel.
 */
package com.renrirex.onboarding.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.onboarding.OnboardingFeatureFlags
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.navigation.Navigator
import com.renrirex.navigation.navigateToDestination
import com.renrirex.onboarding.navigation.NewOnboardingNavigationGraph
import com.renrirex.onboarding.navigation.OnboardingNavigationGraph
import com.renrirex.resources.ui.theme.setThemedContent
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.PageType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var onboardingPreferences: OnboardingPreferences

    /**
     * The returned ComposeView is the fragment's whole UI, and all navigation happens inside
     * Compose.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // navController is remembered across recompositions, and hiltViewModel scopes each view
        // model to this composition's owner.
        return setThemedContent {
            val navController = rememberNavController()
            val viewModel = hiltViewModel<OnboardingViewModel>()

            // The flag is checked on each composition of this block, so the branch follows its
            // current value.
            if (OnboardingFeatureFlags.useNewOnboardingFlow()) {
                val newOnboardingViewModel = hiltViewModel<NewOnboardingFlowViewModel>()
                // Read once during composition and remembered, so recompositions of this branch
                // reuse the first result.
                val startFromAuthGateway = remember {
                    onboardingPreferences.consumeShouldStartNewOnboardingFromAuthGateway()
                }
                // Unlike the auth gateway value above, the saved route is read again on every
                // recomposition of this branch.
                val lastNewOnboardingRoute = onboardingPreferences.getLastNewOnboardingRoute()
                NewOnboardingNavigationGraph(
                    navController = navController,
                    flowViewModel = newOnboardingViewModel,
                    analyticsLogger = analyticsLogger,
                    // Resume the last saved onboarding route unless the auth gateway was requested
                    startDestination = when {
                        // The auth gateway request wins over any saved route.
                        startFromAuthGateway -> "new_onboarding_auth_gateway"
                        // A missing route, or one without the "new_onboarding_" prefix, falls back
                        // to the welcome screen: null or "settings" gives
                        // "new_onboarding_welcome", while "new_onboarding_topics" is resumed as
                        // is.
                        lastNewOnboardingRoute == null ||
                            !lastNewOnboardingRoute.startsWith("new_onboarding_") -> "new_onboarding_welcome"
                        else -> lastNewOnboardingRoute
                    },
                    onEvent = viewModel::setEvent,
                    onAuthGatewayLoginClick = {
                        analyticsLogger.log(
                            AnalyticsEvent.ClickAction(
                                channelName = ChannelName.HOME.value,
                                page = PageType.REGISTRATION_WALL.value,
                                pagePath = listOf(PageType.REGISTRATION_WALL.value),
                                clickChapter1 = "registration wall login",
                                clickChapter2 = "registration wall login",
                                clickChapter3 = "registration wall login",
                                click = "registration wall login",
                            ),
                        )
                    },
                    onAuthGatewaySignUpClick = {
                        analyticsLogger.log(
                            AnalyticsEvent.ClickAction(
                                channelName = ChannelName.HOME.value,
                                page = PageType.REGISTRATION_WALL.value,
                                pagePath = listOf(PageType.REGISTRATION_WALL.value),
                                clickChapter1 = "registration wall registration",
                                clickChapter2 = "registration wall registration",
                                clickChapter3 = "registration wall registration",
                                click = "registration wall registration",
                            ),
                        )
                    },
                )
            } else {
                // Keyed on the flow object, collection restarts only if navigator.destination
                // returns a different flow, and it is cancelled when this branch leaves
                // composition.
                LaunchedEffect(navigator.destination) {
                    navigator.destination
                        .onEach { destination ->
                            if (navController.currentDestination?.route != destination.route) {
                                navController.navigateToDestination(destination)
                            }
                        }.launchIn(this)
                }

                // The legacy graph gets only the controller and is moved along by the collector
                // above.
                OnboardingNavigationGraph(
                    navController = navController,
                )
            }
        }
    }
}
