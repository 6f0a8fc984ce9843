/*
 * Shows the MyGBN area: the public composable reads the view model's state and shows an error
 * screen, a loading screen or, on success, a NavHost of category routes and detail routes. While
 * in success, a pending tab request from myGBNTabRequest becomes a category change event, plus an
 * edit-feed event when one was asked for, and is then consumed. A loading overlay covers the graph
 * while an edit-feed request is pending. A local flag keeps that overlay up until the EditMyFeed
 * back stack entry resumes or a timeout passes. Each category route passes the shared success
 * state, copied with its own selected category by withSelectedCategory.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.navigation.searchDestination
import com.renrirex.core.onboarding.OnboardingFeatureFlags
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.findActivity
import com.renrirex.domain.models.MyGBN
import com.renrirex.myGBN.screens.editMyFeed.EditMyFeedScreen
import com.renrirex.myGBN.screens.gbn.GBNPlusScreen
import com.renrirex.myGBN.screens.myfeed.MyFeedScreen
import com.renrirex.myGBN.screens.myGBN.presentation.MyGBNBaseScreen
import com.renrirex.myGBN.screens.myGBN.presentation.MyGBNViewModel
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnCategoryChangeClicked
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnEditMyFeedClicked
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnFinishButtonClicked
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnPremiumStatusSync
import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState
import com.renrirex.myGBN.screens.saved.SavedScreen
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.stacktrace.ConditionTracker
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import kotlinx.coroutines.delay

// Longest time the loader is held while waiting for the Edit My Feed screen.
private const val EditMyFeedHoldTimeoutMillis = 5_000L

// Section shown inside the Puzzles category.
private const val PuzzlesSectionId = 2264583416L

/**
 * Hosts the MyGBN category graph and shows a loading overlay while a requested
 * Edit My Feed screen is pending.
 */
@Composable
fun MyGBNNavigationGraph(controller: NavHostController) {
    val viewModel = hiltViewModel<MyGBNViewModel>()
    // The lambda is remembered with viewModel as its key, so OnLifecycleEvent gets the same
    // callback across recompositions. That callback sends OnPremiumStatusSync on resume.
    OnLifecycleEvent(onResume = remember(viewModel) {
        { viewModel.setEvent(OnPremiumStatusSync) }
    })

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes made in the background show up on return.
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // Only the Success branch builds the navigation graph. The error screen here is given an empty
    // callback, so it triggers no event.
    when (val success = state) {
        is MyGBNState.Error -> SelriVikErrorScreen {}
        is MyGBNState.Loading -> SelriVikLoadingScreen()
        is MyGBNState.Success -> {
            // Both flows come from the same request holder and are read together by the effect
            // below: pendingTab names the category and pendingEditMyFeed says whether the edit
            // screen should follow.
            val pendingTab = viewModel.myGBNTabRequest
                .pendingTab
                .collectAsStateWithLifecycle()
            val showIntermediate = viewModel.myGBNTabRequest
                .pendingEditMyFeed
                .collectAsStateWithLifecycle()

            // Keep the loader up between leaving the tab and landing on the feed edit screen.
            val cachedShowIntermediate = remember { mutableStateOf(false) }
            // The effect restarts whenever either value changes. A null pendingTab does nothing,
            // so only a real request sends events.
            LaunchedEffect(pendingTab.value, showIntermediate.value) {
                pendingTab.value?.let { pending ->
                    if (showIntermediate.value) {
                        // The cached flag is set before anything else, so the overlay stays up
                        // even after pendingEditMyFeed turns false.
                        cachedShowIntermediate.value = true
                    }

                    // The category change is sent before OnEditMyFeedClicked, so the edit request
                    // follows the switch to the requested tab.
                    viewModel.setEvent(OnCategoryChangeClicked(pending))

                    if (showIntermediate.value) {
                        viewModel.setEvent(OnEditMyFeedClicked)
                    }

                    // consume() runs only after the events for this request have been sent.
                    viewModel.myGBNTabRequest.consume()
                }
            }

            // Children of a Box are drawn in order, so the overlay below is drawn on top of the
            // graph.
            Box(modifier = Modifier.fillMaxSize()) {
                // This calls the private three-argument overload, which builds the NavHost.
                MyGBNNavigationGraph(controller, success, viewModel)

                // The overlay shows while either flag is true. The cached flag lets it outlive the
                // request itself.
                if (showIntermediate.value || cachedShowIntermediate.value) {
                    // currentBackStackEntryAsState recomposes this block on each navigation, so
                    // the route check below sees the newly current destination.
                    val entry = controller.currentBackStackEntryAsState().value
                    val currentRoute = entry?.destination?.route
                    // The resume observer is attached only once the EditMyFeed entry is the
                    // current one.
                    if (entry != null && currentRoute == MyGBNDestination.EditMyFeed.route) {
                        // Because the effect is keyed on entry, it registers a new observer for a
                        // new entry and removes the old one when the entry changes or the overlay
                        // leaves composition.
                        DisposableEffect(entry) {
                            val observer = LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_RESUME) {
                                    // The edit screen has resumed, so the held loader is dropped.
                                    // The overlay still shows while pendingEditMyFeed is true.
                                    cachedShowIntermediate.value = false
                                }
                            }
                            // addObserver brings a new observer up to the lifecycle's current
                            // state, so an entry that has already resumed still delivers ON_RESUME
                            // at once.
                            entry.lifecycle.addObserver(observer)
                            onDispose { entry.lifecycle.removeObserver(observer) }
                        }
                    }

                    // Release the loader if the expected screen never arrives.
                    LaunchedEffect(Unit) {
                        // The Unit key starts the timer once, when the overlay block enters
                        // composition, and leaving composition cancels it. After 5,000 ms only the
                        // cached flag is cleared.
                        delay(EditMyFeedHoldTimeoutMillis)
                        cachedShowIntermediate.value = false
                    }

                    // The overlay fills the screen and paints the theme background brush behind
                    // the loader.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(SelriVikColors.BackgroundBrush)
                    ) {
                        SelriVikLoadingScreen()
                    }
                }
            }
        }
    }
}

/**
 * Builds the NavHost from one success snapshot. Category routes derive their state from it, and
 * the detail routes read their ids from route arguments.
 */
@Composable
private fun MyGBNNavigationGraph(
    controller: NavHostController,
    success: MyGBNState.Success,
    viewModel: MyGBNViewModel,
) {
    val startDestination = success.startDestination
    // The start route comes from the success state, so the view model chooses which category opens
    // first.
    NavHost(navController = controller, startDestination = startDestination) {

        // Search route
        searchDestination()

        // Category: Membership
        composable(MyGBNDestination.MembershipDestination.route) {
            // Inject membership category directly into success state
            val updatedSuccess = success.withSelectedCategory(MyGBN.Membership)
            // Membership, MyFeed and Saved get the listing ad banner. Puzzles gets none.
            MyGBNBaseScreen(
                state = updatedSuccess,
                event = viewModel::setEvent,
                adBanner = viewModel.adsConfiguration.listingBanner,
                content = {
                    // A reader who is not a member is offered membership; the offer's finish (or an
                    // account that turns out to be a member already) syncs the access and comes back.
                    if (success.isPremiumUser) {
                        GBNPlusScreen()
                    } else {
                        // Both callbacks send the same OnFinishButtonClicked event.
                        viewModel.subscriptionProvider.SubscriptionsMainScreen(
                            false,
                            { viewModel.setEvent(OnFinishButtonClicked) },
                            { viewModel.setEvent(OnFinishButtonClicked) },
                        )
                    }
                }
            )
        }

        // Category: Puzzles
        composable(MyGBNDestination.PuzzlesDestination.route) {
            // The Puzzles category shows the section with the fixed PuzzlesSectionId and false as
            // the second argument. The section detail route passes true there instead.
            val updatedSuccess = success.withSelectedCategory(MyGBN.Puzzles)
            MyGBNBaseScreen(
                state = updatedSuccess,
                event = viewModel::setEvent,
                adBanner = null, // No ads for puzzles
                content = {
                    viewModel.sectionScreenProvider.SectionScreen(PuzzlesSectionId, false)
                }
            )
        }

        // Category: MyFeed
        composable(MyGBNDestination.MyFeedDestination.route) {
            val updatedSuccess = success.withSelectedCategory(MyGBN.MyFeed)
            MyGBNBaseScreen(
                state = updatedSuccess,
                event = viewModel::setEvent,
                adBanner = viewModel.adsConfiguration.listingBanner,
                content = { MyFeedScreen() }
            )
        }

        // Category: Saved
        composable(MyGBNDestination.SavedDestination.route) {
            val updatedSuccess = success.withSelectedCategory(MyGBN.Saved)
            MyGBNBaseScreen(
                state = updatedSuccess,
                event = viewModel::setEvent,
                adBanner = viewModel.adsConfiguration.listingBanner,
                content = { SavedScreen() }
            )
        }

        // Error handling route
        composable(MyGBNDestination.ErrorDestination.route) {
            // Here the error screen's callback sends OnFinishButtonClicked, unlike the empty
            // callback used in the top-level error state.
            SelriVikErrorScreen {
                viewModel.setEvent(OnFinishButtonClicked)
            }
        }

        composable(SharedDestinations.MyAccountDestination.route) {
            // The activity is resolved when this route composes and is captured by the callback
            // below.
            val activity = LocalContext.current.findActivity()
            viewModel.myAccountScreenProvider.MyAccountScreen {
                // The flag is read when the callback fires. With the new flow, the condition is
                // recorded and the user is sent to onboarding. With the old flow, a non-premium
                // user is popped back, and a premium user stays where they are.
                if (OnboardingFeatureFlags.useNewOnboardingFlow()) {
                    ConditionTracker.record("useNewOnboardingFlow", true)
                    viewModel.navigateToOnboarding(activity)
                } else if (!success.isPremiumUser) {
                    controller.popBackStack()
                }
            }
        }

        // Edit feed route
        composable(MyGBNDestination.EditMyFeed.route) {
            // Reached through OnEditMyFeedClicked; its resume releases the cached loader in the
            // outer composable.
            EditMyFeedScreen()
        }

        // Article details screen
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
            val arguments = backStackEntry.arguments ?: return@composable
            // The declared default means articleId reads 0 when the route omits it.
            val articleId = arguments.getLong("articleId")
            // -1 is the "no section" default and becomes null. For example, 42 stays 42, -1
            // becomes null, and 0 is kept.
            val primarySectionId = arguments.getLong("primarySectionId").takeIf { it >= 0 }
            // alternativeEndpoint is false unless the route sets it.
            val alternativeEndpoint = arguments.getBoolean("alternativeEndpoint")
            
            viewModel.articleScreenProvider.ArticleScreen(articleId, primarySectionId, alternativeEndpoint)
        }

        // Section details screen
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
            
            // The second argument is true here and false in the Puzzles category.
            viewModel.sectionScreenProvider.SectionScreen(sectionId, true)
        }

        // Presenter details screen
        composable(
            route = "presenter/{presenterId}",
            arguments = listOf(
                navArgument("presenterId") { 
                    type = NavType.LongType
                    defaultValue = 0L
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            // presenterId falls back to 0 when it is missing.
            val presenterId = arguments.getLong("presenterId")
            
            viewModel.presenterScreenProvider.PresenterScreen(presenterId)
        }

        // Author details screen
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
            // authorId falls back to 0 when it is missing.
            val authorId = arguments.getLong("authorId")
            
            viewModel.authorScreenProvider.AuthorScreen(authorId)
        }

        // Show details screen
        composable(
            route = "show/{showId}/{episodeId}",
            arguments = listOf(
                navArgument("showId") { 
                    type = NavType.LongType
                    defaultValue = 0L
                },
                navArgument("episodeId") { 
                    type = NavType.LongType
                    // Unlike the other ids, episodeId falls back to
                    // Constants.DEFAULT_EPISODE_ARGUMENT instead of 0.
                    defaultValue = Constants.DEFAULT_EPISODE_ARGUMENT
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments ?: return@composable
            val showId = arguments.getLong("showId")
            // Both ids are path segments of the show route.
            val episodeId = arguments.getLong("episodeId")
            
            viewModel.showDetailsScreenProvider.ShowDetailsScreen(showId, episodeId)
        }

        // Clip details screen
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
            // The same negative-to-null rule as the article route applies: the default -1 gives
            // null, and a real id such as 7 passes through.
            val primarySectionId = arguments.getLong("primarySectionId").takeIf { it >= 0 }
            
            viewModel.clipScreenProvider.ClipScreen(clipId, primarySectionId)
        }
    }
}

/**
 * Builds a new Success by calling copy at each nesting level, so only
 * categoriesData.selectedCategory changes and the shared success instance is left as it was.
 */
private fun MyGBNState.Success.withSelectedCategory(
    category: com.renrirex.domain.models.MyGBN
): MyGBNState.Success {
    return copy(
        uiComponentsState = uiComponentsState.copy(
            categoriesData = uiComponentsState.categoriesData.copy(selectedCategory = category)
        )
    )
}
