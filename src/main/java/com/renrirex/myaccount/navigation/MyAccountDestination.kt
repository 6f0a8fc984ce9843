/*
 * Defines a closed set of navigation destinations for the account feature, each a singleton
 * carrying a fixed route string from the private constants. All six keep the null navOptions and
 * false isDeepBackNavigation defaults, so they differ only by route.
 */
package com.renrirex.myaccount.navigation

import androidx.navigation.NavOptions
import com.renrirex.navigation.Destination

sealed class MyAccountDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false,
) : Destination {

    /**
     * Route constants are private, so callers reach routes only through the destination objects;
     * each value equals its constant's name, which keeps the six routes distinct.
     */
    private companion object {

        const val ACCOUNT_SCREEN_ROUTE = "ACCOUNT_SCREEN_ROUTE"

        const val CHANGE_PASSWORD_SCREEN_ROUTE = "CHANGE_PASSWORD_SCREEN_ROUTE"

        const val MANAGE_PASSKEYS_SCREEN_ROUTE = "MANAGE_PASSKEYS_SCREEN_ROUTE"

        const val SUBSCRIPTIONS_SCREEN_ROUTE = "SUBSCRIPTIONS_SCREEN_ROUTE"

        const val TOPICS_SCREEN_ROUTE = "TOPICS_SCREEN_ROUTE"

        const val NEWSLETTERS_SCREEN_ROUTE = "NEWSLETTERS_SCREEN_ROUTE"
    }

    data object AccountDestination : MyAccountDestination(route = ACCOUNT_SCREEN_ROUTE)

    data object ChangePasswordDestination : MyAccountDestination(route = CHANGE_PASSWORD_SCREEN_ROUTE)

    data object ManagePasskeysDestination : MyAccountDestination(route = MANAGE_PASSKEYS_SCREEN_ROUTE)

    data object SubscriptionsDestination : MyAccountDestination(route = SUBSCRIPTIONS_SCREEN_ROUTE)

    data object NewslettersDestination : MyAccountDestination(route = NEWSLETTERS_SCREEN_ROUTE)

    data object TopicsDestination : MyAccountDestination(route = TOPICS_SCREEN_ROUTE)
}
