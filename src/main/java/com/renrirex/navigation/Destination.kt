package com.renrirex.navigation

import androidx.navigation.NavOptions

interface Destination {

    /**
     * The resulting route.
     */
    val route: String

    /**
     * `NavOptions` customizing this destination.
     */
    val navOptions: NavOptions?

    /**
     * True if, rather than running 'navController.navigate', the navigator should instead use 'navController.popBackStack'
     */
    val isDeepBackNavigation: Boolean
        get() = false
}
