/*
 * Builds the Compose navigation host for the menu area, opening on the menu route and mapping each
 * route pattern to a screen. Screens from other features come from the provider objects passed in,
 * so each destination only reads typed arguments from its back stack entry and forwards them to a
 * provider. Missing id arguments fall back to declared defaults, and optional section ids use -1
 * as a marker that is turned into null before it reaches a provider. Logging out of the account
 * screen pops the back stack of the same controller the host uses.
 */
package com.renrirex.menu.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.renrirex.api.ShowDetailsScreenProvider
import com.renrirex.article.api.ArticleScreenProvider
import com.renrirex.article.api.AuthorScreenProvider
import com.renrirex.article.api.ClipScreenProvider
import com.renrirex.article.api.PresenterScreenProvider
import com.renrirex.article.api.SectionScreenProvider
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.utils.Constants
import com.renrirex.menu.presentation.LoyaltyPointWebViewScreen
import com.renrirex.menu.presentation.MenuScreen
import com.renrirex.menu.presentation.SearchScreen
import com.renrirex.myaccount.api.MyAccountScreenProvider

@Composable
fun MenuNavigationGraph(
    navController: NavHostController,
    sectionScreenProvider: SectionScreenProvider,
    presenterScreenProvider: PresenterScreenProvider,
    articleScreenProvider: ArticleScreenProvider,
    authorScreenProvider: AuthorScreenProvider,
    showDetailsScreenProvider: ShowDetailsScreenProvider,
    clipScreenProvider: ClipScreenProvider,
    myAccountScreenProvider: MyAccountScreenProvider
) {
    NavHost(
        navController = navController,
        startDestination = MenuDestination.Menu.route
    ) {
        // The menu and search destinations take no arguments, so their lambdas ignore the back
        // stack entry.
        composable(MenuDestination.Menu.route) {
            MenuScreen()
        }

        composable(MenuDestination.SearchDestination.route) {
            SearchScreen()
        }

        composable(
            route = MenuDestination.LoyaltyPointWebView.route,
            arguments = listOf(
                navArgument("url") {
                    type = NavType.StringType
                    // This default is used when navigation supplies no url value, so the screen
                    // still gets a page to load.
                    defaultValue = MenuDestination.DEFAULT_LOYALTY_POINT_URL
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            // getString returns a nullable String, so the same default is repeated here to give
            // the screen a non-null url.
            val url = arguments.getString("url") ?: MenuDestination.DEFAULT_LOYALTY_POINT_URL
            LoyaltyPointWebViewScreen(
                initialUrl = url
            )
        }

        composable(
            route = "presenter/{presenterId}",
            arguments = listOf(
                navArgument("presenterId") {
                    type = NavType.LongType
                    // A missing presenterId becomes 0, and that value is passed to the provider
                    // unchanged, with no check here.
                    defaultValue = 0L
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            val presenterId = arguments.getLong("presenterId")
            presenterScreenProvider.PresenterScreen(presenterId = presenterId)
        }

        composable(
            route = "section/{sectionId}",
            arguments = listOf(
                navArgument("sectionId") {
                    type = NavType.LongType
                    defaultValue = 0L
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            val sectionId = arguments.getLong("sectionId")
            sectionScreenProvider.SectionScreen(
                sectionId = sectionId,
                showBackArrow = true
            )
        }

        composable(
            route = "article/{articleId}?primarySectionId={primarySectionId}&alternativeEndpoint={alternativeEndpoint}",
            arguments = listOf(
                navArgument("articleId") {
                    type = NavType.LongType
                    defaultValue = 0L
                },
                navArgument("primarySectionId") {
                    type = NavType.LongType
                    // The query parameters after the question mark are optional; -1 is the marker
                    // for no primary section, since a Long argument here cannot hold null.
                    defaultValue = -1L
                },
                navArgument("alternativeEndpoint") {
                    type = NavType.BoolType
                    // Omitting alternativeEndpoint from the route gives false.
                    defaultValue = false
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            val articleId = arguments.getLong("articleId")
            // Any negative value, including the -1 default, becomes null. For example,
            // "article/42" yields articleId 42 and primarySectionId null, while
            // "article/42?primarySectionId=7" yields 7.
            val primarySectionId = arguments.getLong("primarySectionId").takeIf { it >= 0L }
            val alternativeEndpoint = arguments.getBoolean("alternativeEndpoint")
            articleScreenProvider.ArticleScreen(
                articleId = articleId,
                primarySectionId = primarySectionId,
                alternativeEndpoint = alternativeEndpoint
            )
        }

        composable(
            route = "author/{authorId}",
            arguments = listOf(
                navArgument("authorId") {
                    type = NavType.LongType
                    defaultValue = 0L
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            val authorId = arguments.getLong("authorId")
            authorScreenProvider.AuthorScreen(authorId = authorId)
        }

        composable(
            route = "show/{showId}/{episodeId}",
            arguments = listOf(
                navArgument("showId") {
                    type = NavType.LongType
                    defaultValue = 0L
                },
                navArgument("episodeId") {
                    type = NavType.LongType
                    // Unlike the other ids, the episode default comes from a shared constant, so
                    // callers that build this route must use the same constant to mean no episode.
                    defaultValue = Constants.DEFAULT_EPISODE_ARGUMENT
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            val showId = arguments.getLong("showId")
            // Both ids are passed on as read, so the provider receives the default episode value
            // when none was given.
            val episodeId = arguments.getLong("episodeId")
            showDetailsScreenProvider.ShowDetailsScreen(
                showId = showId,
                episodeId = episodeId
            )
        }

        composable(
            route = "clip/{clipId}?primarySectionId={primarySectionId}",
            arguments = listOf(
                navArgument("clipId") {
                    type = NavType.LongType
                    defaultValue = 0L
                },
                navArgument("primarySectionId") {
                    type = NavType.LongType
                    defaultValue = -1L
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            val clipId = arguments.getLong("clipId")
            // This uses the same -1-to-null conversion as the article route, but the provider
            // receives the value under the parameter name sectionId.
            val primarySectionId = arguments.getLong("primarySectionId").takeIf { it >= 0L }
            clipScreenProvider.ClipScreen(
                clipId = clipId,
                sectionId = primarySectionId
            )
        }

        // MyAccount screen
        composable(
            route = SharedDestinations.MyAccountDestination.route
        ) {
            // Logout removes only the top entry from the back stack, returning to whatever
            // destination opened the account screen, rather than resetting the whole graph.
            myAccountScreenProvider.MyAccountScreen(
                onLogout = { navController.popBackStack() }
            )
        }
    }
}
