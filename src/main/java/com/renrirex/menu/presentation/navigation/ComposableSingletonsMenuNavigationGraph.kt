/*
 * Supplies the composable content for the menu feature's screens, each as a lambda that a
 * navigation graph can run for a back stack entry.
 */
package com.renrirex.menu.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.renrirex.menu.presentation.LoyaltyPointWebViewScreen
import com.renrirex.menu.presentation.MenuScreen
import com.renrirex.menu.presentation.SearchScreen

internal val menuScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MenuScreen()
}

internal val searchScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SearchScreen()
}

/**
 * Reads the url argument from the entry; if there are no arguments or no url, the webview opens
 * DEFAULT_LOYALTY_POINT_URL instead.
 */
internal val loyaltyPointWebViewLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    LoyaltyPointWebViewScreen(
        initialUrl = backStackEntry.arguments?.getString(MenuDestination.LOYALTY_POINT_URL_ARG)
            ?: MenuDestination.DEFAULT_LOYALTY_POINT_URL
    )
}
