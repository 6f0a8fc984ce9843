/*
 * Registers the push-notifications onboarding screen as a navigation destination and passes each
 * of the screen's events to the supplied onEvent callback.
 */
package com.renrirex.onboarding.presentation.screens.pushNotifications

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.renrirex.core.presentation.Event
import com.renrirex.onboarding.navigation.OnboardingDestination

fun NavGraphBuilder.pushNotificationScreenRoute(onEvent: (Event) -> Unit) =
    composable(
        route = OnboardingDestination.PushNotificationsDestination.route,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) }
    ) { PushNotificationsScreen(onEvent) }
