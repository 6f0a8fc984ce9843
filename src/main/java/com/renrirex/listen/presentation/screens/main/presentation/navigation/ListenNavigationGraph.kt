/*
 * Builds the Compose navigation graph for the Listen area and hosts it in a NavHost that starts on
 * the live destination. One ListenViewModel from Hilt is shared by every destination, both as the
 * model passed to BaseListenScreen and as the source of the article, author, presenter, clip and
 * section screen providers. The builder lambda is remembered against the controller, the
 * providers, the model and onEvent. Detail routes read typed arguments from the back stack entry
 * before calling their providers. Show selection is reported upward through onEvent, and the
 * account screen pops the back stack itself.
 */
package com.renrirex.listen.presentation.screens.main.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.renrirex.api.PresentersScreenProvider
import com.renrirex.api.ShowDetailsScreenProvider
import com.renrirex.api.ShowsScreenProvider
import com.renrirex.core.navigation.searchDestination
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.utils.Constants
import com.renrirex.listen.presentation.screens.live.presentation.LiveScreen
import com.renrirex.listen.presentation.screens.main.events.OnShowClicked
import com.renrirex.listen.presentation.screens.main.presentation.BaseListenScreen
import com.renrirex.listen.presentation.screens.main.presentation.ListenViewModel
import com.renrirex.myaccount.api.MyAccountScreenProvider

@Composable
fun ListenNavigationGraph(
    navController: NavHostController,
    showsScreenProvider: ShowsScreenProvider,
    presentersScreenProvider: PresentersScreenProvider,
    showDetailsScreenProvider: ShowDetailsScreenProvider,
    myAccountScreenProvider: MyAccountScreenProvider,
    onEvent: (Event) -> Unit,
) {
    // Obtained outside NavHost, so the view model belongs to the caller's owner rather than to any
    // one destination, and all routes below share this single instance.
    val model = hiltViewModel<ListenViewModel>()

    // Keyed on every captured value, so the lambda is recreated only when one of them changes; a
    // new lambda gives NavHost a new builder, which rebuilds the graph.
    val navGraphBuilder: NavGraphBuilder.() -> Unit = remember(
        onEvent,
        navController,
        model,
        presentersScreenProvider,
        showsScreenProvider,
        showDetailsScreenProvider,
        myAccountScreenProvider,
    ) {
        {
            // Registers the search route from the core navigation module alongside the Listen
            // routes.
            searchDestination()

            composable(route = ListenDestination.ListenLiveDestination.route) {
                // The tab routes wrap their content in BaseListenScreen with the shared model, so
                // each tab gets the same surrounding layout.
                BaseListenScreen(model) {
                    LiveScreen()
                }
            }
            composable(route = ListenDestination.ListenPresentersDestination.route) {
                BaseListenScreen(model) {
                    presentersScreenProvider.PresentersScreen()
                }
            }
            composable(route = ListenDestination.ListenShowsDestination.route) {
                BaseListenScreen(model) {
                    // Remembered on onEvent so ShowsScreen keeps a stable callback across
                    // recompositions. Each selected id, for example 42, is sent as
                    // OnShowClicked(42), and this graph does not itself navigate to the show
                    // route.
                    val onShowSelected = remember(onEvent) {
                        { showId: Long ->
                            onEvent(OnShowClicked(showId))
                        }
                    }
                    showsScreenProvider.ShowsScreen(onShowSelected)
                }
            }
            composable(route = ListenDestination.ListenPodcastsDestination.route) {
            }
            // Both path segments are parsed as Long, so "show/42/7" gives showId 42 and episodeId
            // 7. When an argument is absent, its declared default is used instead.
            composable(
                route = "show/{showId}/{episodeId}",
                arguments = listOf(
                    navArgument("showId") {
                        type = NavType.LongType
                        defaultValue = 0L
                    },
                    navArgument("episodeId") {
                        type = NavType.LongType
                        defaultValue = Constants.DEFAULT_EPISODE_ARGUMENT
                    },
                ),
            ) {
                // If the entry has no arguments bundle, the let is skipped and nothing is drawn
                // for this route.
                it.arguments?.let {
                    val showId = it.getLong("showId")
                    showDetailsScreenProvider.ShowDetailsScreen(
                        showId = showId,
                        episodeId = it.getLong("episodeId"),
                    )
                }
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
                        // -1 stands for "no section": "article/5" yields -1, which the takeIf
                        // below turns into null, while "article/5?primarySectionId=3" yields 3.
                        defaultValue = -1L
                    },
                    navArgument("alternativeEndpoint") {
                        type = NavType.BoolType
                        defaultValue = false
                    },
                ),
            ) {
                it.arguments?.let {
                    val articleId = it.getLong("articleId")
                    // Any negative id becomes null, so the article screen receives either a real
                    // section id or nothing.
                    val primarySectionId = it.getLong("primarySectionId").let { id -> id.takeIf { it >= 0 } }
                    // Defaults to false when the query parameter is left out of the route.
                    val alternativeEndpoint = it.getBoolean("alternativeEndpoint")
                    model.articleScreenProvider.ArticleScreen(
                        articleId = articleId,
                        primarySectionId =  primarySectionId,
                        alternativeEndpoint = alternativeEndpoint,
                    )
                }
            }
            composable(
                route = "author/{authorId}",
                arguments = listOf(
                    navArgument("authorId") {
                        type = NavType.LongType
                        defaultValue = 0L
                    },
                ),
            ) {
                it.arguments?.let {
                    val authorId = it.getLong("authorId")
                    // The author id is parsed as a Long from the path and defaults to 0 when it is
                    // missing.
                    model.authorScreenProvider.AuthorScreen(authorId)
                }
            }
            composable(
                route = "presenter/{presenterId}",
                arguments = listOf(
                    navArgument("presenterId") {
                        type = NavType.LongType
                        defaultValue = 0L
                    },
                ),
            ) {
                it.arguments?.let {
                    val presenterId = it.getLong("presenterId")
                    model.presenterScreenProvider.PresenterScreen(presenterId)
                }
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
                    },
                ),
            ) {
                it.arguments?.let {
                    val clipId = it.getLong("clipId")
                    // Uses the same -1 default and mapping to null as the article route, but the
                    // value is passed to the clip screen under the name sectionId.
                    val primarySectionId = it.getLong("primarySectionId").let { id -> id.takeIf { it >= 0 } }
                    model.clipScreenProvider.ClipScreen(
                        clipId = clipId,
                        sectionId = primarySectionId,
                    )
                }
            }
            composable(
                route = "section/{sectionId}",
                arguments = listOf(
                    navArgument("sectionId") {
                        type = NavType.LongType
                        defaultValue = 0L
                    },
                ),
            ) {
                it.arguments?.let {
                    val sectionId = it.getLong("sectionId")
                    // This destination always opens the section with its back arrow.
                    model.sectionScreenProvider.SectionScreen(
                        sectionId = sectionId,
                        showBackArrow = true,
                    )
                }
            }
            composable(route = SharedDestinations.MyAccountDestination.route) { backStackEntry ->
                val onBackPressed = remember(backStackEntry, navController) {
                    // Only pop while this entry is resumed
                    {
                        // After the first pop, this entry is no longer resumed, so repeated
                        // presses during the exit transition do nothing instead of popping the
                        // entries beneath it.
                        if (backStackEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            navController.popBackStack()
                        }
                    }
                }
                myAccountScreenProvider.MyAccountScreen(onBackPressed)
            }
        }
    }

    // The start route must match one of the destinations registered in the builder, and here it is
    // the live tab.
    return NavHost(
        navController = navController,
        startDestination = ListenDestination.ListenLiveDestination.route,
        builder = navGraphBuilder,
    )
}
