/*
 * Hosts the Listen feature in a Compose view. It collects destinations from the injected Navigator
 * and routes each one. It also builds the Listen navigation graph from screen providers held by
 * the Hilt view model. Destinations owned by other features go through MainNavigator with the host
 * activity, and the rest move the local nav controller.
 */
package com.renrirex.listen.presentation.screens.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.toBundle
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.shared.presentation.SelriVikDrawerOverlay
import com.renrirex.listen.presentation.screens.main.presentation.navigation.ListenNavigationGraph
import com.renrirex.navigation.Navigator
import com.renrirex.navigation.navigateToDestination
import com.renrirex.resources.ui.theme.setThemedContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ListenFragment : Hilt_ListenFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var mainNavigator: MainNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = setThemedContent {
        val navHostController = rememberNavController()
        // Keyed on the destination flow, so collection restarts only if a different flow object is
        // exposed. launchIn(this) ties the collector to this effect, which is cancelled when the
        // content leaves composition.
        LaunchedEffect(navigator.destination) {
            navigator.destination.onEach { destination ->
                if (destination == com.renrirex.core.navigation.SharedDestinations.MyAccountDestination &&
                    SelriVikDrawerOverlay.isShown
                ) {
                    // A MyAccount request is dropped while SelriVikDrawerOverlay.isShown is true,
                    // so it is neither forwarded nor navigated to.
                    return@onEach
                }
                // Subscription, authentication, loyalty web view and comments destinations leave
                // this fragment through MainNavigator. requireActivity throws if the fragment is
                // not attached.
                when (destination) {
                    is com.renrirex.core.navigation.SharedDestinations.SubscriptionDestination ->
                        mainNavigator.navigateToSubscription(requireActivity())
                    is com.renrirex.core.navigation.SharedDestinations.AuthenticationDestination -> {
                        mainNavigator.navigateToAuthenticationFromMenu(
                            requireActivity(),
                            destination.entryPoint
                        )
                    }
                    is com.renrirex.core.navigation.SharedDestinations.LoyaltyPointWebViewDestination ->
                        mainNavigator.navigateToMain(requireActivity(), destination.route)
                    is CommentsDestination.Comments ->
                        mainNavigator.navigateToComments(requireActivity(), destination.toBundle())
                    else -> {
                        // Navigation is skipped when the controller's current route already equals
                        // the destination's route, so a repeated destination does not navigate
                        // again.
                        if (navHostController.currentDestination?.route != destination.route) {
                            navHostController.navigateToDestination(destination)
                        }
                    }
                }
            }.launchIn(this)
        }

        val viewModel = hiltViewModel<ListenViewModel>()
        val showsScreenProvider = viewModel.showsScreenProvider
        val presentersScreenProvider = viewModel.presentersScreenProvider
        val showDetailsScreenProvider = viewModel.showDetailsScreenProvider
        val myAccountScreenProvider = viewModel.myAccountScreenProvider
        // The graph gets the same nav controller the collector drives, and setEvent as the sink
        // for screen events.
        ListenNavigationGraph(
            navController = navHostController,
            showsScreenProvider = showsScreenProvider,
            presentersScreenProvider = presentersScreenProvider,
            showDetailsScreenProvider = showDetailsScreenProvider,
            myAccountScreenProvider = myAccountScreenProvider,
            onEvent = viewModel::setEvent
        )
    }
}
