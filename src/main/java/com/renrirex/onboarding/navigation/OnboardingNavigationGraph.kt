/*
 * Hosts the onboarding navigation, which starts at the push-notifications destination and
 * registers the push-notification and cookies screens. Both screens send their events to one
 * OnboardingViewModel obtained through Hilt, so the two steps share one event handler and its
 * state.
 */
package com.renrirex.onboarding.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.renrirex.onboarding.presentation.OnboardingViewModel
import com.renrirex.onboarding.presentation.screens.cookies.cookiesScreenRoute
import com.renrirex.onboarding.presentation.screens.pushNotifications.pushNotificationScreenRoute

@Composable
fun OnboardingNavigationGraph(
    navController: NavHostController
) {
    val onboardingViewModel = hiltViewModel<OnboardingViewModel>()
    // The graph builder is remembered with the view model as key, so it is rebuilt only when a
    // different view model instance is supplied.
    NavHost(
        navController = navController,
        startDestination = OnboardingDestination.PushNotificationsDestination.route,
        builder = remember<NavGraphBuilder.() -> Unit>(onboardingViewModel) {
            {
                pushNotificationScreenRoute(
                    onEvent = onboardingViewModel::setEvent
                )
                cookiesScreenRoute(onEvent = onboardingViewModel::setEvent)
            }
        }
    )
}
