/*
 * Shows a Compose navigation graph inside a fragment and routes each destination that the injected
 * navigator emits. Subscription, authentication, comments and loyalty web view destinations go to
 * the activity-level navigator along with the host activity. Every other destination is navigated
 * within the local graph through the same controller that the graph is drawn with. Collection runs
 * inside the composition, so it stops when that composition is disposed.
 */
package com.renrirex.myGBN.screens.myGBN.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.rememberNavController
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.toBundle
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.shared.presentation.SelriVikDrawerOverlay
import com.renrirex.myGBN.screens.myGBN.presentation.navigation.MyGBNNavigationGraph
import com.renrirex.navigation.Navigator
import com.renrirex.navigation.navigateToDestination
import com.renrirex.resources.ui.theme.setThemedContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class MyGBNFragment : Hilt_MyGBNFragment() {

    /**
     * Its destination flow supplies every navigation event this fragment reacts to.
     */
    @Inject
    lateinit var navigator: Navigator
    /**
     * Opens the flows that leave this fragment's own graph; each call receives the host activity.
     */
    @Inject
    lateinit var mainNavigator: MainNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = setThemedContent {
        val navController = rememberNavController()
        // Keyed on the flow itself, so collection restarts only if a different flow instance is
        // supplied; launchIn(this) ties the collector to the effect's scope.
        LaunchedEffect(navigator.destination) {
            navigator.destination
                .onEach { destination ->
                    // Account navigation is ignored while the drawer overlay is open
                    if (destination == SharedDestinations.MyAccountDestination && SelriVikDrawerOverlay.isShown) return@onEach
                    when (destination) {
                        is SharedDestinations.SubscriptionDestination -> {
                            mainNavigator.navigateToSubscription(requireActivity())
                        }
                        is SharedDestinations.SubscriptionDestinationReplace -> {
                            mainNavigator.navigateToSubscriptionRoot(requireActivity())
                        }
                        is SharedDestinations.AuthenticationDestination -> {
                            mainNavigator.navigateToAuthenticationFromMenu(
                                requireActivity(),
                                destination.entryPoint
                            )
                        }
                        is CommentsDestination.Comments -> {
                            mainNavigator.navigateToComments(
                                requireActivity(),
                                destination.toBundle()
                            )
                        }
                        is SharedDestinations.LoyaltyPointWebViewDestination -> {
                            // The suffix starts with "&", so the route is expected to already
                            // carry a query, e.g. "loyalty?id=3" becomes
                            // "loyalty?id=3&source=mygbn".
                            mainNavigator.navigateToMain(
                                requireActivity(),
                                destination.route + "&source=mygbn"
                            )
                        }
                        else -> {
                            // Skips navigation when already on that route, so repeated emissions
                            // of one destination do not stack duplicate back stack entries.
                            if (navController.currentDestination?.route != destination.route) {
                                navController.navigateToDestination(destination)
                            }
                        }
                    }
                }
                .launchIn(this)
        }
        // Shares the controller used above, so the destinations from the else branch are resolved
        // against this graph.
        MyGBNNavigationGraph(controller = navController)
    }
}
