/*
 * Maps four navigation destinations to their screens through shared lambdas. Each lambda receives
 * an animation scope and a back-stack entry but uses neither.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletonsMyAccountHostKt {
    /**
     * Each screen is called with no arguments, so nothing from the back-stack entry, such as route
     * arguments, reaches it.
     */
    @JvmField
    val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ChangePasswordScreen() }

    @JvmField
    val lambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NewslettersScreen() }

    @JvmField
    val lambda3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { TopicsScreen() }

    @JvmField
    val lambda4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ManagePasskeysScreen() }
}
