/*
 * Shows the watch section as Compose content inside a Hilt fragment, with a nested navigation
 * graph whose screens come from providers on the view model. Destinations emitted by the injected
 * navigator go either to the main navigator, for subscription, authentication, loyalty web view
 * and comments, or to the local nav controller. A second effect pops back to the live screen
 * whenever picture-in-picture state holds a pending return-to-live request, checking once at start
 * and again on each later request.
 */
package com.renrirex.watch.presentation.screens.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.toBundle
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.shared.presentation.SelriVikDrawerOverlay
import com.renrirex.domain.models.Watch
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.navigation.Destination
import com.renrirex.navigation.Navigator
import com.renrirex.navigation.navigateToDestination
import com.renrirex.resources.ui.theme.setThemedContent
import com.renrirex.watch.presentation.screens.main.events.OnCategoryChanged
import com.renrirex.watch.presentation.screens.main.presentation.navigation.WatchDestination
import com.renrirex.watch.presentation.screens.main.presentation.navigation.WatchNavigationGraph
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
public class WatchFragment : Hilt_WatchFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var mainNavigator: MainNavigator

    /**
     * Shared with showLive, which acts only when consumeReturnToLive returns true.
     */
    @Inject
    lateinit var pictureInPictureState: PictureInPictureState
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return setThemedContent {
            WatchContent()
        }
    }

    @Composable
    private fun WatchContent() {
        // The same view model supplies every screen provider and receives events from both the
        // graph and showLive.
        val viewModel = hiltViewModel<WatchViewModel>()
        val navController = rememberNavController()
        val destination = navigator.destination
        // Keyed on the flow instance, so collection starts once and restarts only if the navigator
        // exposes a different flow; launchIn(this) ties collection to the effect scope, which ends
        // when WatchContent leaves composition.
        LaunchedEffect(destination) {
            navigator.destination
                .onEach { handleDestination(it, navController) }
                .launchIn(this)
        }

        // showLive runs once before collecting so a request already pending at start is handled,
        // then again for each later request.
        LaunchedEffect(navController) {
            showLive(navController, viewModel)
            pictureInPictureState.returnToLiveRequests.collect {
                showLive(navController, viewModel)
            }
        }

        WatchNavigationGraph(
            navController = navController,
            presentersScreenProvider = viewModel.presentersScreenProvider,
            showsScreenProvider = viewModel.showsScreenProvider,
            showDetailsScreenProvider = viewModel.showDetailsScreenProvider,
            articleScreenProvider = viewModel.articleScreenProvider,
            authorScreenProvider = viewModel.authorScreenProvider,
            presenterScreenProvider = viewModel.presenterScreenProvider,
            clipScreenProvider = viewModel.clipScreenProvider,
            sectionScreenProvider = viewModel.sectionScreenProvider,
            myAccountScreenProvider = viewModel.myAccountScreenProvider,
            onEvent = viewModel::setEvent,
        )
    }

    private fun handleDestination(destination: Destination, navController: NavHostController) {
        // A MyAccountDestination is dropped while the drawer overlay is shown; all other
        // destinations are handled regardless of the overlay.
        if (
            destination == SharedDestinations.MyAccountDestination &&
            SelriVikDrawerOverlay.isShown
        ) {
            return
        }
        when (destination) {
            is SharedDestinations.SubscriptionDestination -> mainNavigator.navigateToSubscription(requireActivity())
            is SharedDestinations.AuthenticationDestination -> mainNavigator.navigateToAuthenticationFromMenu(
                requireActivity(),
                destination.entryPoint
            )

            is SharedDestinations.LoyaltyPointWebViewDestination -> mainNavigator.navigateToMain(
                requireActivity(),
                destination.route
            )

            is CommentsDestination.Comments -> mainNavigator.navigateToComments(
                requireActivity(),
                destination.toBundle()
            )

            else -> {
                val currentDestination = navController.currentDestination
                // Skips navigating to the route already on top, so emitting the same destination
                // twice leaves one back stack entry; a null current destination never matches, so
                // navigation proceeds.
                if (currentDestination?.route != destination.route) {
                    navController.navigateToDestination(destination)
                }
            }
        }
    }

    // Goes back to the live screen when a return to live was requested.
    private fun showLive(controller: NavHostController, model: WatchViewModel) {
        if (!pictureInPictureState.consumeReturnToLive()) return
        // Already on live: nothing is popped and no category event is sent.
        if (controller.currentDestination?.route != WatchDestination.Live.route) {
            // inclusive = false keeps the Live entry and drops everything above it; if Live is not
            // on the back stack nothing is popped, yet the event below is still sent.
            controller.popBackStack(
                route = WatchDestination.Live.route,
                inclusive = false
            )
            // Resets the selected category so the view model matches the live screen now shown.
            model.setEvent(OnCategoryChanged(Watch.Live))
        }
    }
}
