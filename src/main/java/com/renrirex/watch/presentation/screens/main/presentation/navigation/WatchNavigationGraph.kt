/*
 * Builds the Watch section's navigation host. It registers the seven tab routes from
 * WatchDestination, each wrapped in WatchBaseScreen with one shared WatchViewModel, plus detail
 * routes for articles, authors, presenters, shows, clips and sections, a search destination and My
 * Account. Screen providers passed in by the caller draw the detail screens and some tabs. Show
 * and show-preview clicks become Event objects sent to the caller's onEvent rather than to the
 * view model. Detail routes read Long and Boolean arguments from the back stack entry, and a
 * primarySectionId of -1 is turned into null.
 */
package com.renrirex.watch.presentation.screens.main.presentation.navigation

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
import com.renrirex.article.api.ArticleScreenProvider
import com.renrirex.article.api.AuthorScreenProvider
import com.renrirex.article.api.ClipScreenProvider
import com.renrirex.article.api.PresenterScreenProvider
import com.renrirex.article.api.SectionScreenProvider
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.navigation.searchDestination
import com.renrirex.core.presentation.Event
import com.renrirex.core.utils.Constants
import com.renrirex.domain.models.TagType
import com.renrirex.myaccount.api.MyAccountScreenProvider
import com.renrirex.watch.presentation.screens.catchup.presentation.CatchUpScreen
import com.renrirex.watch.presentation.screens.highlights.presentation.HighlightsScreen
import com.renrirex.watch.presentation.screens.live.presentation.LiveScreen
import com.renrirex.watch.presentation.screens.main.events.OnShowClicked
import com.renrirex.watch.presentation.screens.main.presentation.WatchBaseScreen
import com.renrirex.watch.presentation.screens.main.presentation.WatchViewModel
import com.renrirex.watch.presentation.screens.schedule.events.OnShowPreviewClicked
import com.renrirex.watch.presentation.screens.schedule.presentation.ScheduleScreen
import com.renrirex.watch.presentation.screens.shorts.presentation.ShortsScreen

/**
 * Top-level lambdas, so each composable route calls the same function instance instead of creating
 * a new lambda inside the builder.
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

/**
 * Every provider and onEvent are also remember keys below, so passing a new instance on
 * recomposition rebuilds the graph builder.
 */
@Composable
fun WatchNavigationGraph(
    navController: NavHostController,
    presentersScreenProvider: PresentersScreenProvider,
    showsScreenProvider: ShowsScreenProvider,
    showDetailsScreenProvider: ShowDetailsScreenProvider,
    articleScreenProvider: ArticleScreenProvider,
    authorScreenProvider: AuthorScreenProvider,
    presenterScreenProvider: PresenterScreenProvider,
    clipScreenProvider: ClipScreenProvider,
    sectionScreenProvider: SectionScreenProvider,
    myAccountScreenProvider: MyAccountScreenProvider,
    onEvent: (Event) -> Unit,
) {
    // Obtained once, outside NavHost, so every tab route shares this single instance rather than
    // getting one per back stack entry.
    val viewModel: WatchViewModel = hiltViewModel()

    NavHost(
        navController = navController,
        startDestination = WatchDestination.Live.route,
        builder = remember<NavGraphBuilder.() -> Unit>(
            viewModel,
            navController,
            showsScreenProvider,
            onEvent,
            presentersScreenProvider,
            articleScreenProvider,
            authorScreenProvider,
            presenterScreenProvider,
            showDetailsScreenProvider,
            clipScreenProvider,
            sectionScreenProvider,
            myAccountScreenProvider,
        ) {
            {
                // Registered through the shared searchDestination extension, alongside the Watch
                // routes, in this same graph.
                searchDestination()
                composable(
                    route = WatchDestination.Live.route,
                ) {
                    WatchBaseScreen(viewModel) {
                        // Unlike the other tabs, Live receives the view model and the nav
                        // controller directly.
                        LiveScreen(viewModel, navController)
                    }
                }
                composable(
                    route = WatchDestination.CatchUp.route,
                ) {
                    WatchBaseScreen(viewModel) {
                        catchUpScreenLambda()
                    }
                }
                composable(
                    route = WatchDestination.Shows.route,
                ) {
                    WatchBaseScreen(viewModel) {
                        // Remembered on onEvent so ShowsScreen gets a stable callback; a clicked
                        // show id is wrapped in OnShowClicked and goes to the caller, not the view
                        // model.
                        val onShowClicked = remember(onEvent) {
                            { showId: Long -> onEvent(OnShowClicked(showId)) }
                        }
                        showsScreenProvider.ShowsScreen(onShowClicked)
                    }
                }
                composable(
                    route = WatchDestination.Presenters.route,
                ) {
                    WatchBaseScreen(viewModel) {
                        presentersScreenProvider.PresentersScreen()
                    }
                }
                composable(
                    route = WatchDestination.Highlights.route
                ) {
                    WatchBaseScreen(viewModel) {
                        highlightsScreenLambda()
                    }
                }
                composable(WatchDestination.Shorts.route) {
                    WatchBaseScreen(viewModel) {
                        shortsScreenLambda()
                    }
                }
                composable(WatchDestination.Schedule.route) {
                    WatchBaseScreen(viewModel) {
                        // Same pattern as Shows: a stable callback that packs the show id and its
                        // content type into OnShowPreviewClicked for onEvent.
                        val onShowPreviewClicked =
                            remember(onEvent) {
                                { showId: Long, contentType: TagType.ContentType ->
                                    onEvent(OnShowPreviewClicked(showId, contentType))
                                }
                            }
                        ScheduleScreen(onShowPreviewClicked)
                    }
                }
                // articleId is a path segment, while primarySectionId and alternativeEndpoint are
                // optional query parameters with declared defaults; for example "article/42"
                // yields articleId 42, primarySectionId -1 and alternativeEndpoint false.
                composable(
                    route = "article/{articleId}?primarySectionId={primarySectionId}&alternativeEndpoint={alternativeEndpoint}",
                    arguments = listOf(
                        navArgument("articleId") {
                            type = NavType.LongType
                            defaultValue = 0L
                        },
                        navArgument("primarySectionId") {
                            type = NavType.LongType
                            defaultValue = -1L
                        },
                        navArgument("alternativeEndpoint") {
                            type = NavType.BoolType
                            defaultValue = false
                        }
                    )
                ) { backStackEntry ->
                    val args = backStackEntry.arguments
                    // With no arguments bundle nothing is composed, so the destination stays
                    // blank; the same guard appears on every detail route below.
                    if (args != null) {
                        val articleId = args.getLong("articleId")
                        // Any negative value, including the default -1, becomes null, so
                        // "article/42?primarySectionId=7" passes 7 while "article/42" passes null.
                        val primarySectionId = backStackEntry.arguments?.getLong("primarySectionId")
                            ?.let { if (it < 0) null else it }
                        // Default false if missing/null
                        val alternativeEndpoint =
                            backStackEntry.arguments?.getBoolean("alternativeEndpoint") ?: false
                        // Detail routes are not wrapped in WatchBaseScreen, so they draw without
                        // the Watch tab frame.
                        articleScreenProvider.ArticleScreen(
                            articleId,
                            primarySectionId,
                            alternativeEndpoint
                        )
                    }
                }
                // A missing authorId falls back to 0, which is passed to the author screen as is;
                // presenter and section ids below behave the same way.
                composable(
                    route = "author/{authorId}",
                    arguments = listOf(navArgument("authorId") {
                        type = NavType.LongType
                        defaultValue = 0L
                    })
                ) { backStackEntry ->
                    val args = backStackEntry.arguments
                    if (args != null) {
                        val authorId = args.getLong("authorId")
                        authorScreenProvider.AuthorScreen(authorId)
                    }
                }
                composable(
                    route = "presenter/{presenterId}",
                    arguments = listOf(navArgument("presenterId") {
                        type = NavType.LongType
                        defaultValue = 0L
                    })
                ) { backStackEntry ->
                    val args = backStackEntry.arguments
                    if (args != null) {
                        val presenterId = args.getLong("presenterId")
                        presenterScreenProvider.PresenterScreen(presenterId)
                    }
                }
                // Both ids are path segments; episodeId declares
                // Constants.DEFAULT_EPISODE_ARGUMENT as its default, and showId declares 0.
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
                        }
                    )
                ) { backStackEntry ->
                    val args = backStackEntry.arguments
                    if (args != null) {
                        val showId = args.getLong("showId")
                        // getLong returns a plain long, so the early return is taken only when the
                        // arguments bundle itself is null, which the check above already excludes.
                        val episodeId = backStackEntry.arguments?.getLong("episodeId") ?: return@composable
                        showDetailsScreenProvider.ShowDetailsScreen(showId, episodeId)
                    }
                }
                // Same optional primarySectionId as the article route, with -1 meaning no section.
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
                    val args = backStackEntry.arguments
                    if (args != null) {
                        val clipId = args.getLong("clipId")
                        // Negative values map to null here too, so "clip/5" passes clipId 5 with a
                        // null section.
                        val primarySectionId =
                            backStackEntry.arguments?.getLong("primarySectionId")
                                ?.let { if (it < 0) null else it }
                        clipScreenProvider.ClipScreen(clipId, primarySectionId)
                    }
                }
                composable(
                    route = "section/{sectionId}",
                    arguments = listOf(navArgument("sectionId") {
                        type = NavType.LongType
                        defaultValue = 0L
                    })
                ) { backStackEntry ->
                    val args = backStackEntry.arguments
                    if (args != null) {
                        val sectionId = args.getLong("sectionId")
                        sectionScreenProvider.SectionScreen(sectionId, true)
                    }
                }
                // Registered without WatchBaseScreen, and it closes itself through the nav
                // controller instead of through onEvent.
                composable(SharedDestinations.MyAccountDestination.route) { backStackEntry ->
                    val onBack = remember(backStackEntry, navController) {
                        {
                            // The pop runs only while this entry is RESUMED; once a pop starts,
                            // the entry leaves that state, so a quick second back tap cannot pop
                            // another screen as well.
                            if (backStackEntry.lifecycle.currentState.isAtLeast(
                                    Lifecycle.State.RESUMED
                                )
                            ) {
                                navController.popBackStack()
                            }
                        }
                    }
                    myAccountScreenProvider.MyAccountScreen(onBack)
                }
            }
        }
    )
}
