/*
 * Defines the menu feature's navigation destinations as a closed set of Destination types, each
 * giving a route, optional NavOptions and a deep-back flag. The webview appears twice: once as a
 * route pattern with a placeholder, and once as a concrete route built from a URL.
 */
package com.renrirex.menu.presentation.navigation

import android.net.Uri
import androidx.navigation.NavOptions
import com.renrirex.navigation.Destination

sealed class MenuDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false
) : Destination {

    companion object {
        const val MENU_ROUTE = "MenuRoute"
        const val SEARCH_ROUTE = "SearchRoute"
        const val LOYALTY_POINT_WEBVIEW_ROUTE = "LoyaltyPointWebViewRoute"
        const val LOYALTY_POINT_URL_ARG = "url"
        val DEFAULT_LOYALTY_POINT_URL = "https://loyaltypoints.example/my-loyalty-points"
    }

    data object Menu : MenuDestination(
        route = MENU_ROUTE,
        navOptions = null,
        isDeepBackNavigation = false
    )

    data object SearchDestination : MenuDestination(
        route = SEARCH_ROUTE,
        navOptions = null,
        isDeepBackNavigation = false
    )

    /**
     * The {url} placeholder is the route pattern that the url argument is read from when the
     * screen opens.
     */
    data object LoyaltyPointWebView : MenuDestination(
        route = "$LOYALTY_POINT_WEBVIEW_ROUTE?$LOYALTY_POINT_URL_ARG={$LOYALTY_POINT_URL_ARG}",
        navOptions = null,
        isDeepBackNavigation = false
    )

    /**
     * Uri.encode keeps the URL as a single query value; for example, a?b=c becomes url=a%3Fb%3Dc.
     */
    data class LoyaltyPointWebViewDestination(
        val url: String
    ) : MenuDestination(
        route = "$LOYALTY_POINT_WEBVIEW_ROUTE?$LOYALTY_POINT_URL_ARG=${Uri.encode(url)}"
    )

    /**
     * Takes every default: an empty route, no NavOptions and no deep-back navigation.
     */
    data object SettingsDestination : MenuDestination()
}
