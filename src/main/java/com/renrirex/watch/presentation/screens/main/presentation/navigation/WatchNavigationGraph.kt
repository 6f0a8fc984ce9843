package com.renrirex.watch.presentation.screens.main.presentation.navigation

import androidx.compose.runtime.Composable
import com.renrirex.watch.presentation.screens.catchup.presentation.CatchUpScreen
import com.renrirex.watch.presentation.screens.highlights.presentation.HighlightsScreen
import com.renrirex.watch.presentation.screens.shorts.presentation.ShortsScreen

/**
 * Each screen is held as an argument-free composable lambda, so it can be passed around as a
 * value.
 */
val catchUpScreenLambda: @Composable () -> Unit = {
    CatchUpScreen()
}
val highlightsScreenLambda: @Composable () -> Unit = {
    HighlightsScreen()
}
val shortsScreenLambda: @Composable () -> Unit = {
    ShortsScreen()
}
