/*
 * Holds five composable lambdas, one per settings-related screen, each typed as an
 * AnimatedContentScope extension taking a NavBackStackEntry, the shape Navigation Compose's
 * composable destination builder takes as content. Every lambda ignores the back-stack entry and
 * calls its screen with no arguments, so no route arguments reach these screens through this path.
 */
package com.renrirex.screens.settings.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.renrirex.screens.autoPlayMedia.presentation.AutoPlayMediaOptionsScreen
import com.renrirex.screens.notifications.presentation.NotificationsOptionsScreen
import com.renrirex.screens.settings.presentation.SettingsScreen
import com.renrirex.screens.textSize.presentation.TextSizeOptionsScreen
import unnamed.AppearanceOptionsScreen

object ComposableSingletonsSettingsNavigationGraphKt {
    /**
     * Created once when the object is initialised, so each read returns the same lambda instance.
     */
    internal val settingsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsScreen()
    }

    internal val textSizeOptionsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TextSizeOptionsScreen()
    }

    internal val autoPlayMediaOptionsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AutoPlayMediaOptionsScreen()
    }

    internal val appearanceOptionsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppearanceOptionsScreen()
    }

    internal val notificationsOptionsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NotificationsOptionsScreen()
    }
}
