/*
 * Hosts the settings section's navigation: a graph starting on the main settings screen maps each
 * settings route, plus the shared account route, to its screen. One ViewModel is fetched up front
 * and used only to reach the account screen provider. The graph builder is remembered, so it is
 * rebuilt only when the ViewModel or the controller changes.
 */
package com.renrirex.screens.settings.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.screens.appearance.presentation.AppearanceOptionsScreen
import com.renrirex.screens.autoPlayMedia.presentation.AutoPlayMediaOptionsScreen
import com.renrirex.screens.notifications.presentation.NotificationsOptionsScreen
import com.renrirex.screens.settings.presentation.SettingsScreen
import com.renrirex.screens.textSize.presentation.TextSizeOptionsScreen
import com.renrirex.screens.settings.presentation.SettingsViewModel

@Composable
fun SettingsNavigationGraph(
    navController: NavHostController,
) {
    // Fetched outside the NavHost, so it is tied to the enclosing ViewModel owner rather than to a
    // single destination's back stack entry.
    val viewModel = hiltViewModel<SettingsViewModel>()

    // Keying remember on both values keeps the builder lambda stable across recompositions, so the
    // graph is not re-registered each time this function recomposes.
    NavHost(
        navController = navController,
        startDestination = SettingsDestination.SettingsMainDestination.route,
        builder =
            remember(viewModel, navController) {
                {
                    composable(
                        route = SettingsDestination.SettingsMainDestination.route,
                    ) {
                        SettingsScreen()
                    }
                    composable(
                        route = SettingsDestination.TextSizeOptions.route,
                    ) {
                        TextSizeOptionsScreen()
                    }
                    composable(
                        route = SettingsDestination.AutoPlayMediaOptions.route,
                    ) {
                        AutoPlayMediaOptionsScreen()
                    }
                    composable(
                        route = SettingsDestination.AppearanceOptions.route,
                    ) {
                        AppearanceOptionsScreen()
                    }
                    composable(
                        route = SettingsDestination.NotificationsOptions.route,
                    ) {
                        NotificationsOptionsScreen()
                    }

                    composable(
                        route = SharedDestinations.MyAccountDestination.route,
                    ) {
                        // Logging out pops only the account destination, returning to whatever
                        // entry sits beneath it.
                        viewModel.myAccountScreenProvider.MyAccountScreen(
                            onLogout = { navController.popBackStack() }
                        )
                    }
                }
            },
    )
}
