/*
 * Keeps four screen composables as lambdas held once in an object for reuse by the navigation
 * graph; each just calls its screen with no arguments.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.renrirex.myGBN.screens.editMyFeed.EditMyFeedScreen
import com.renrirex.myGBN.screens.gbn.GBNPlusScreen
import com.renrirex.myGBN.screens.myfeed.MyFeedScreen
import com.renrirex.myGBN.screens.saved.SavedScreen

// Shared composable content lambdas used by the my GBN navigation graph.
internal object ComposableSingletonsMyGBNNavigationGraph {
    val gbnPlusScreen: @Composable () -> Unit = {
        GBNPlusScreen()
    }

    val myFeedScreen: @Composable () -> Unit = {
        MyFeedScreen()
    }

    val savedScreen: @Composable () -> Unit = {
        SavedScreen()
    }

    /**
     * Matches the navigation-compose destination content type so it can be passed directly; the
     * receiver and back-stack entry go unused, so no route arguments reach the screen.
     */
    val editMyFeedScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EditMyFeedScreen()
    }
}
