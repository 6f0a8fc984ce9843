/*
 * Builds the top-stories navigation host, which starts at the home route, and shares one view
 * model instance across every destination. The home and section routes render state-driven screens
 * from the model's collected view state and send user events back through its setEvent. The other
 * routes read typed IDs from the back-stack arguments and pass them to screen providers held by
 * that same model. Optional section IDs use -1 in the route and become null before they reach a
 * screen.
 */
package com.renrirex.topstories.navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.navigation.searchDestination
import com.renrirex.core.utils.Constants
import com.renrirex.topstories.presentation.TopStoriesViewModel
import com.renrirex.topstories.presentation.screens.HomeScreen
import com.renrirex.topstories.presentation.screens.SectionScreen
import com.renrirex.topstories.presentation.screens.TopStoriesBaseScreen

@Composable
fun TopStoriesNavigationGraph(
    navController: NavHostController,
    canLaunchDeepLink: Boolean? = true, // Unused
    manualClick: Boolean = false,
    onArticleComposed: () -> Unit = {},
) {
    // The model is created outside NavHost, so it is scoped to the enclosing owner rather than to
    // each back-stack entry, and every route reads and updates the same state.
    val model = hiltViewModel<TopStoriesViewModel>()
    // Collection follows the lifecycle and pauses while it is below STARTED. Reading uiState.value
    // inside the route lambdas makes them recompose when the state changes.
    val uiState = model.viewState.collectAsStateWithLifecycle()

    NavHost(
        navController = navController,
        startDestination = TopStoriesDestination.Home.route
    ) {
        // Because this is called inside the builder, whatever it registers joins this graph
        // alongside the local routes.
        searchDestination()
        composable(route = TopStoriesDestination.Home.route) {
            TopStoriesBaseScreen(viewModel = model, manualClick = manualClick) {
                // The remembered reference, keyed on model, keeps the same lambda instance across
                // recompositions, so HomeScreen does not receive a new onEvent each time.
                val onStartEvent = remember(model) { model::setEvent }
                HomeScreen(
                    state = uiState.value,
                    onEvent = onStartEvent,
                )
            }
        }

        // Unlike the home route, this route passes no manualClick and so relies on the base
        // screen's default.
        composable(route = TopStoriesDestination.Section.route) {
            TopStoriesBaseScreen(viewModel = model) {
                val onStartEvent = remember(model) { model::setEvent }
                SectionScreen(
                    state = uiState.value,
                    onEvent = onStartEvent
                )
            }
        }

        // The query-style parameters may be left out of a navigation call, and then their declared
        // defaults apply.
        composable(
            route = "article/{articleId}?primarySectionId={primarySectionId}&alternativeEndpoint={alternativeEndpoint}",
            arguments = listOf(
                navArgument("articleId") {
                    defaultValue = 0L
                    type = NavType.LongType
                },
                navArgument("primarySectionId") {
                    // A value of -1 marks that no primary section was given, because a Long
                    // argument cannot hold null here.
                    defaultValue = -1L
                    type = NavType.LongType
                },
                navArgument("alternativeEndpoint") {
                    defaultValue = false
                    type = NavType.BoolType
                }
            ),
            deepLinks = emptyList()
        ) { backStackEntry ->
            val args = backStackEntry.arguments ?: return@composable
            val articleId = args.getLong("articleId")
            val primarySectionIdRaw = args.getLong("primarySectionId")
            // Any negative value maps to null, so the default -1 gives null while 12 stays 12.
            val primarySectionId = primarySectionIdRaw.takeIf { it >= 0 }
            val alternativeEndpoint = args.getBoolean("alternativeEndpoint")

            // Signal that the article composed
            LaunchedEffect(articleId) {
                // The effect is keyed on articleId, so this callback runs once when the entry
                // first composes and again only if the ID changes, not on every recomposition.
                onArticleComposed()
            }

            model.articleScreenProvider.ArticleScreen(articleId, primarySectionId, alternativeEndpoint)
        }

        composable(
            route = "author/{authorId}",
            arguments = listOf(
                navArgument("authorId") {
                    defaultValue = 0L
                    type = NavType.LongType
                }
            )
        ) { backStackEntry ->
            val args = backStackEntry.arguments ?: return@composable
            val authorId = args.getLong("authorId")
            // Authors, presenters, sections, shows and clips follow the same pattern: read the
            // Long ID, then delegate all rendering to the matching provider on the shared model.
            model.authorScreenProvider.AuthorScreen(authorId)
        }

        composable(
            route = "presenter/{presenterId}",
            arguments = listOf(
                navArgument("presenterId") {
                    defaultValue = 0L
                    type = NavType.LongType
                }
            )
        ) { backStackEntry ->
            val args = backStackEntry.arguments ?: return@composable
            val presenterId = args.getLong("presenterId")
            Log.d(
                "OpinionCarouselNav",
                "TopStoriesNavigationGraph -> presenter route opened with presenterId=$presenterId"
            )
            model.presenterScreenProvider.PresenterScreen(presenterId)
        }

        composable(
            route = "section/{sectionId}",
            arguments = listOf(
                navArgument("sectionId") {
                    defaultValue = 0L
                    type = NavType.LongType
                }
            )
        ) { backStackEntry ->
            val args = backStackEntry.arguments ?: return@composable
            // This route takes a path ID and is a different destination from
            // TopStoriesDestination.Section, which reads its data from the shared view state.
            val sectionId = args.getLong("sectionId")
            // The section feature's screen, with its back arrow. This differs from the state-driven
            // SectionScreen used for the Section route.
            model.sectionScreenProvider.SectionScreen(sectionId, true)
        }

        composable(
            route = "show/{showId}/{episodeId}",
            arguments = listOf(
                navArgument("showId") {
                    defaultValue = 0L
                    type = NavType.LongType
                },
                navArgument("episodeId") {
                    defaultValue = Constants.DEFAULT_EPISODE_ARGUMENT
                    type = NavType.LongType
                }
            )
        ) { backStackEntry ->
            val args = backStackEntry.arguments ?: return@composable
            val showId = args.getLong("showId")
            // Show and episode are both path segments, so each is read directly; the episode
            // default comes from the shared constants.
            val episodeId = args.getLong("episodeId")
            model.showDetailsScreenProvider.ShowDetailsScreen(showId, episodeId)
        }

        composable(
            route = "clip/{clipId}?primarySectionId={primarySectionId}",
            arguments = listOf(
                navArgument("clipId") {
                    defaultValue = 0L
                    type = NavType.LongType
                },
                navArgument("primarySectionId") {
                    defaultValue = -1L
                    type = NavType.LongType
                }
            )
        ) { backStackEntry ->
            val args = backStackEntry.arguments ?: return@composable
            val clipId = args.getLong("clipId")
            // This applies the same negative-to-null rule as the article route, so a clip opened
            // without a section passes null.
            val primarySectionId = args.getLong("primarySectionId").takeIf { it >= 0 }
            model.clipScreenProvider.ClipScreen(clipId, primarySectionId)
        }

        composable(
            route = SharedDestinations.MyAccountDestination.route
        ) {
            model.myAccountScreenProvider.MyAccountScreen(
                onLogout = { navController.popBackStack() }
            )
        }
    }
}
