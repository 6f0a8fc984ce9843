/*
 * Lists the my GBN section's screens as a sealed set of singleton destinations implementing
 * Destination, each identified by its route string. Every case sets only its route, so navOptions
 * stays null and deep back navigation off for all six.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.navigation

import androidx.navigation.NavOptions

import com.renrirex.navigation.Destination

sealed class MyGBNDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false
) : Destination {
    /**
     * Sealing lets a when over these cases be exhaustive, and data objects print their own names.
     */
    data object MembershipDestination: MyGBNDestination(route = MEMBERSHIP_SCREEN_ROUTE)
    data object ErrorDestination: MyGBNDestination(route = ERROR_ROUTE)
    data object MyFeedDestination: MyGBNDestination(route = MY_FEED_SCREEN_ROUTE)
    data object EditMyFeed: MyGBNDestination(route = EDIT_MY_FEED_ROUTE)
    data object PuzzlesDestination: MyGBNDestination(route = PUZZLES_SCREEN_ROUTE)
    data object SavedDestination: MyGBNDestination(route = SAVED_SCREEN_ROUTE)

    /**
     * Private, so these route strings are reached only through the destination objects.
     */
    private companion object {
        const val MEMBERSHIP_SCREEN_ROUTE = "MembershipScreenRoute"
        const val ERROR_ROUTE = "MyGbnErrorRoute"
        const val MY_FEED_SCREEN_ROUTE = "MyFeedScreenRoute"
        const val PUZZLES_SCREEN_ROUTE = "PuzzlesScreenRoute"
        const val SAVED_SCREEN_ROUTE = "SavedScreenRoute"
        const val EDIT_MY_FEED_ROUTE = "EditMyFeedRoute"
    }
}
