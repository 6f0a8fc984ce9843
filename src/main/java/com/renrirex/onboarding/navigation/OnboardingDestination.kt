/*
 * Defines onboarding navigation targets as Destination values. Each object supplies at most a
 * route and keeps the defaults of no NavOptions and no deep back navigation.
 */
package com.renrirex.onboarding.navigation

import androidx.navigation.NavOptions
import com.renrirex.navigation.Destination

sealed class OnboardingDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false,
) : Destination {

    /**
     * HomeDestination keeps the empty default route.
     */
    data object HomeDestination : OnboardingDestination()

    data object CookiesDestination : OnboardingDestination(COOKIES_SCREEN_ROUTE)

    data object PushNotificationsDestination : OnboardingDestination(PUSH_NOTIFICATIONS_SCREEN_ROUTE)

    /**
     * Because the companion is private, these route constants are visible only inside this sealed
     * class.
     */
    private companion object {
        @Deprecated("Legacy onboarding path; do not use in new flows.")
        const val COOKIES_SCREEN_ROUTE = "CookiesScreenRoute"

        @Deprecated("Legacy onboarding path; do not use in new flows.")
        const val PUSH_NOTIFICATIONS_SCREEN_ROUTE = "PushNotificationsScreenRoute"
    }
}
