package com.renrirex.listen.presentation.screens.main.presentation.navigation

import androidx.navigation.NavOptions
import com.renrirex.navigation.Destination

/**
 * Sealed Class to describe possible routes within `Listen`.
 */
sealed class ListenDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false,
) : Destination {

    /**
     * Singleton object for the **PODCASTS** section.
     */
    data object ListenPodcastsDestination : ListenDestination(route = PODCASTS_ROUTE)

    /**
     * Singleton object for the **SHOWS** section.
     */
    data object ListenShowsDestination : ListenDestination(route = SHOWS_ROUTE)

    /**
     * Singleton object for the **LIVE** section.
     */
    data object ListenLiveDestination : ListenDestination(route = LIVE_ROUTE)

    /**
     * Singleton object for the **PRESENTERS** section.
     */
    data object ListenPresentersDestination : ListenDestination(route = PRESENTERS_ROUTE)

    /**
     * Routes are reachable only through the destination objects. Each value must stay distinct and
     * match its graph registration, because navigation resolves destinations by route string.
     */
    private companion object {
        const val PODCASTS_ROUTE = "ListenPodcastSRoute"
        const val SHOWS_ROUTE = "ListenShowsRoute"
        const val LIVE_ROUTE = "ListenLiveRoute"
        const val PRESENTERS_ROUTE = "ListenPresentersRoute"
    }
}
