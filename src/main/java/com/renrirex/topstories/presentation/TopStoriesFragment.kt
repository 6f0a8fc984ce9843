/*
 * Hosts a Compose navigation graph inside a fragment and routes navigation requests from a shared
 * Navigator flow. Requests for subscription, comments, authentication and loyalty web view go to
 * activity-level screens through MainNavigator; any other destination is navigated inside the
 * local NavController. The fragment also tracks the previous route so that going back from a
 * section to home reselects the home category in the view model. Deep-link flags and a section id
 * are read once from the fragment arguments, then removed so later recompositions do not act on
 * them again.
 */
package com.renrirex.topstories.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.toBundle
import com.renrirex.core.navigation.DeeplinkNavigationTracker
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.shared.presentation.SelriVikDrawerOverlay
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.navigation.Navigator
import com.renrirex.navigation.navigateToDestination
import com.renrirex.resources.ui.theme.setThemedContent
import com.renrirex.topstories.navigation.TopStoriesDestination
import com.renrirex.topstories.navigation.TopStoriesNavigationGraph
import com.renrirex.topstories.presentation.events.OnCategoryChanged
import com.renrirex.topstories.presentation.state.TopStoriesState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class TopStoriesFragment : Hilt_TopStoriesFragment() {

    /**
     * Hilt sets these three fields before onCreateView runs, so the composable below can use them
     * without null checks.
     */
    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var deeplinkNavigationTracker: DeeplinkNavigationTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = setThemedContent {
        val navController = rememberNavController()

        val currentRoute = navController.currentBackStackEntryAsState()
            .value?.destination?.route

        val viewModel: TopStoriesViewModel = hiltViewModel()
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        // rememberSaveable keeps the last route through configuration changes, so the
        // Section-to-Home check still works after the activity is recreated.
        var previousRoute by rememberSaveable { mutableStateOf<String?>(null) }

        // Coming back from a section to home resets the selected category to the home one.
        LaunchedEffect(currentRoute, state) {
            val loaded = state as? TopStoriesState.Loaded

            // This runs only on the transition, for example from Section to Home, and only once
            // the state is Loaded; a plain Home-to-Home recomposition does not match.
            if (
                previousRoute == TopStoriesDestination.Section.route &&
                currentRoute == TopStoriesDestination.Home.route &&
                loaded != null
            ) {
                val selectedCategory = loaded.uiState.categoriesData.selectedCategory
                val selectedInHeader = selectedCategory as? ParametrizedCategory
                val homeCategory = loaded.uiState.categoriesData.categories
                    .filterIsInstance<ParametrizedCategory>()
                    .firstOrNull { it.categoryId == 0L }
                // A category id of 0 marks the home category. The event fires only when the header
                // holds a different ParametrizedCategory, which avoids sending a redundant
                // OnCategoryChanged.
                if (selectedInHeader != null && homeCategory != null && selectedInHeader.categoryId != 0L) {
                    viewModel.setEvent(
                        OnCategoryChanged(
                            category = homeCategory,
                        ),
                    )
                }
            }

            // A null route is skipped so that a brief moment with no back-stack entry does not
            // erase the last known route.
            if (currentRoute != null) {
                previousRoute = currentRoute
            }
        }

        // This is keyed on the flow instance, so the collector restarts only if
        // navigator.destination changes. launchIn(this) ties the collection to this effect's
        // scope, so it is cancelled when the composable leaves the composition.
        LaunchedEffect(navigator.destination) {
            Timber.i("[NotifDeeplink] TopStoriesFragment collector attached currentRoute=%s", currentRoute)
            navigator.destination.onEach { destination ->
                if (destination == SharedDestinations.MyAccountDestination && SelriVikDrawerOverlay.isShown) return@onEach

                Timber.i(
                    "[NotifDeeplink] TopStoriesFragment received destination route=%s type=%s currentRoute=%s",
                    destination.route,
                    destination::class.java.simpleName,
                    navController.currentDestination?.route,
                )
                when (destination) {
                    is SharedDestinations.SubscriptionDestination ->
                        mainNavigator.navigateToSubscription(requireActivity())

                    is SharedDestinations.SubscriptionDestinationReplace ->
                        mainNavigator.navigateToSubscriptionRoot(requireActivity())

                    is CommentsDestination.Comments ->
                        mainNavigator.navigateToComments(requireActivity(), destination.toBundle())

                    is SharedDestinations.AuthenticationDestination ->
                        mainNavigator.navigateToAuthenticationFromMenu(requireActivity(), destination.entryPoint)

                    is SharedDestinations.LoyaltyPointWebViewDestination ->
                        mainNavigator.navigateToMain(requireActivity(), destination.route)

                    else ->
                        if (navController.currentDestination?.route != destination.route) {
                            Timber.i(
                                "[NotifDeeplink] TopStoriesFragment navigating route=%s from=%s",
                                destination.route,
                                navController.currentDestination?.route,
                            )
                            // The route check above skips navigation when the graph is already
                            // showing the target route, which keeps duplicate emissions from
                            // stacking copies on the back stack.
                            navController.navigateToDestination(destination)
                        } else {
                            Timber.i("[NotifDeeplink] TopStoriesFragment skip navigate already on route=%s", destination.route)
                        }
                }
            }.launchIn(this)
        }

        // Removing the key makes the flag one-shot, so any later read of the arguments gets false.
        val isManualClick = arguments?.getBoolean("IS_MANUAL_CLICK") ?: false
        arguments?.remove("IS_MANUAL_CLICK")

        // A missing key yields the default -1, and takeIf turns that, along with 0 or a null
        // Bundle, into null. Only ids above 0 count as a deep link.
        val deepLinkSectionId = arguments?.getLong("DEEP_LINK_SECTION_ID", -1L).takeIf { it != null && it > 0L }
        arguments?.remove("DEEP_LINK_SECTION_ID")
        // remember uses deepLinkSectionId only on the first composition, so the null read on later
        // recompositions, after the key has been removed, does not overwrite a pending id.
        var pendingDeepLinkSectionId by rememberSaveable { mutableStateOf(deepLinkSectionId) }
        LaunchedEffect(pendingDeepLinkSectionId, currentRoute) {
            val sectionId = pendingDeepLinkSectionId ?: return@LaunchedEffect
            // Navigation waits until the graph reports a current route, meaning its start
            // destination exists; the effect reruns when currentRoute first becomes non-null.
            if (currentRoute != null) {
                Timber.i(
                    "[NotifDeeplink] TopStoriesFragment direct section navigate sectionId=%s fromRoute=%s",
                    sectionId,
                    currentRoute,
                )
                navController.navigateToDestination(
                    SharedDestinations.Section(sectionId = sectionId),
                )
                deeplinkNavigationTracker.markResolved("TopStoriesFragment.section")
                // Clearing the saved id ends the effect's work, so neither recomposition nor
                // recreation navigates to the section a second time.
                pendingDeepLinkSectionId = null
            }
        }

        // This is null when arguments is null and false when the key is absent.
        val canLaunchDeepLink = arguments?.getBoolean("CAN_LAUNCH_DEEP_LINK")
        TopStoriesNavigationGraph(
            navController = navController,
            canLaunchDeepLink = canLaunchDeepLink,
            manualClick = isManualClick,
            onArticleComposed = {
                deeplinkNavigationTracker.markResolved("TopStoriesNavigationGraph.onArticleComposed")
            },
        )
    }
}
