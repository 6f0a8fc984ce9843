/*
 * Declares the fixed set of Watch tab destinations, each a singleton that carries a route string,
 * with navOptions null and isDeepBackNavigation false unless overridden. The route strings are
 * private constants in the companion, so outside code reaches them only through an object's route
 * or through headerRoutesBesidesLive.
 */
package com.renrirex.watch.presentation.screens.main.presentation.navigation

import androidx.navigation.NavOptions
import com.renrirex.navigation.Destination

sealed class WatchDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false,
) : Destination {

    @Suppress("unused")
    data object Live : WatchDestination(route = LIVE_ROUTE) {
        /**
         * Kept as a compile-time constant on Live, apart from its route; nothing in this class
         * matches links against it.
         */
        const val deeplinkPattern = "selrivik://live"
    }
    data object CatchUp : WatchDestination(route = CATCHUP_ROUTE)
    data object Presenters : WatchDestination(route = PRESENTERS_ROUTE)
    data object Shows : WatchDestination(route = SHOWS_ROUTE)
    data object Highlights : WatchDestination(route = HIGHLIGHTS_ROUTE)
    data object Shorts : WatchDestination(route = SHORTS_ROUTE)
    data object Schedule : WatchDestination(route = SCHEDULE_ROUTE)

    companion object {
        private const val LIVE_ROUTE = "WatchLiveRoute"
        private const val CATCHUP_ROUTE = "WatchCatchupRoute"
        private const val SHOWS_ROUTE = "WatchShowsRoute"
        private const val PRESENTERS_ROUTE = "WatchPresentersRoute"
        private const val HIGHLIGHTS_ROUTE = "WatchHighlightsRoute"
        private const val SHORTS_ROUTE = "WatchShortsRoute"
        private const val SCHEDULE_ROUTE = "WatchScheduleRoute"

        /**
         * Holds all six routes except Live, as a set for membership checks on a route string; a
         * new tab destination is counted here only if its route is added by hand.
         */
        val headerRoutesBesidesLive = setOf(
            CATCHUP_ROUTE,
            SHOWS_ROUTE,
            PRESENTERS_ROUTE,
            HIGHLIGHTS_ROUTE,
            SHORTS_ROUTE,
            SCHEDULE_ROUTE,
        )
    }
}
