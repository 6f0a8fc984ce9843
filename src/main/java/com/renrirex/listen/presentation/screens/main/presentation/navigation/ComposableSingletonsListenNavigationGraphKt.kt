/*
 * Holds composable bodies for the Listen navigation graph as top-level lambda values, each created
 * once and shared by every caller.
 */
package com.renrirex.listen.presentation.screens.main.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.renrirex.listen.presentation.screens.live.presentation.LiveScreen

// Placeholder content for a destination that is not available yet.
internal val notImplementedDestinationContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    TODO("Will be implemented")
}

/**
 * Takes no arguments and only renders LiveScreen.
 */
internal val liveScreenContent: @Composable () -> Unit = {
    LiveScreen()
}
