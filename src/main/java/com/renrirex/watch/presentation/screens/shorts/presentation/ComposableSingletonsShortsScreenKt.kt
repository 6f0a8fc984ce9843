/*
 * Holds one shared composable lambda that shows the shorts screen.
 */
package com.renrirex.watch.presentation.screens.shorts.presentation

import androidx.compose.runtime.Composable

object `ComposableSingletons$ShortsScreenKt` {
    internal val `lambda$723512112`: @Composable () -> Unit = {
        ShortsScreen()
    }
}
