/*
 * Lists the top stories navigation destinations as a sealed set of singleton objects that
 * implement Destination through their route.
 */
package com.renrirex.topstories.navigation

import androidx.navigation.NavOptions

import com.renrirex.navigation.Destination

/** Top stories navigation destinations. */
sealed class TopStoriesDestination private constructor(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false,
) : Destination {
    private companion object {
        private const val HOME_ROUTE = "HomeRoute"
        private const val SECTION_ROUTE = "SectionRoute"
    }

    /**
     * Only route is set, so both objects keep null navOptions and isDeepBackNavigation false.
     */
    data object Home : TopStoriesDestination(route = HOME_ROUTE)
    data object Section : TopStoriesDestination(route = SECTION_ROUTE)

}
