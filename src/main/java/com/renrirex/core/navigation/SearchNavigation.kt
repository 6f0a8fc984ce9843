/*
 * Registers the search screen as a Compose navigation destination with an optional query taken
 * from the route. The screen's composable comes from Hilt through an entry point, because a
 * composable function cannot receive constructor injection.
 */
package com.renrirex.core.navigation

import android.content.Context
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import dagger.hilt.android.EntryPointAccessors

fun NavGraphBuilder.searchDestination() {
    // Because the query argument is optional with a default, both "search" and "search?query=news"
    // match this route.
    composable(
        route = "search?query={query}",
        arguments = listOf(
            navArgument("query") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) { backStackEntry ->
        val context = LocalContext.current
        // Keyed on context, so the Hilt lookup runs once per context rather than on every
        // recomposition.
        val provider = remember(context) { context.searchScreenProvider() }
        // Falls back to an empty query when the entry has no arguments.
        val query = backStackEntry.arguments?.getString("query") ?: ""
        provider.SearchScreen(query = query)
    }
}

private fun Context.searchScreenProvider(): SearchScreenProvider {
    val entryPoint = EntryPointAccessors.fromApplication(
        applicationContext,
        SearchScreenProviderEntryPoint::class.java
    )
    return entryPoint.searchScreenProvider()
}
