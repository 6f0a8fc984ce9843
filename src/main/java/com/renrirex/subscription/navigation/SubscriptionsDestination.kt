/*
 * Defines the three navigation destinations of the subscription flow. Each is a singleton that
 * supplies only a fixed route string and keeps the parent's defaults of no NavOptions and no deep
 * back navigation.
 */
package com.renrirex.subscription.navigation

import androidx.navigation.NavOptions

import com.renrirex.navigation.Destination

sealed class SubscriptionsDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false
) : Destination {

    data object PlansDestination : SubscriptionsDestination(route = PLANS_SCREEN_ROUTE)

    data object AddSubscriptionScreenDestination :
        SubscriptionsDestination(route = ADD_SUBSCRIPTION_SCREEN_ROUTE)

    data object ThanksDestination : SubscriptionsDestination(route = THANKS_SCREEN_ROUTE)

    /**
     * The routes stay private, so callers reach them only through the destination objects.
     */
    private companion object {
        const val PLANS_SCREEN_ROUTE = "PlansScreenRoute"
        const val ADD_SUBSCRIPTION_SCREEN_ROUTE = "AddSubscriptionScreenRoute"
        const val THANKS_SCREEN_ROUTE = "ThanksScreenRoute"
    }
}
