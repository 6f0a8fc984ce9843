/*
 * Hosts the subscription main screen inside a fragment in modal mode and relays destinations
 * emitted by the injected Navigator. A LaunchedEffect collects that flow while the composable
 * stays in composition, and sends each destination either to the main navigator or to a locally
 * remembered nav controller. Finishing pops the fragment from the activity's back stack, while an
 * already premium user goes back through the main navigator.
 */
package com.renrirex.subscription.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.rememberNavController

import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.navigation.Navigator
import com.renrirex.navigation.navigateToDestination
import com.renrirex.resources.ui.theme.setThemedContent
import com.renrirex.subscription.presentation.screen.SubMainScreen

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SubscriptionFragment() : Hilt_SubscriptionFragment() {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var mainNavigator: MainNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = setThemedContent {
        val controller = rememberNavController()
        // Authentication opens through the main navigator; other destinations go to the local nav graph
        LaunchedEffect(navigator.destination) {
            // launchIn(this) ties collection to the effect's scope, so it is cancelled when the
            // content leaves composition and restarted if the destination flow instance changes.
            navigator.destination.onEach { destination ->
                when (destination) {
                    is SharedDestinations.AuthenticationDestination -> mainNavigator.navigateToAuthenticationFromMenu(
                        requireActivity(),
                        destination.entryPoint
                    )
                    else -> {
                        // Skips navigating when the controller already shows that route, so a
                        // repeated emission of the current screen is ignored.
                        if (controller.currentDestination?.route != destination.route) {
                            controller.navigateToDestination(destination)
                        }
                    }
                }
            }.launchIn(this)
        }
        SubMainScreen(
            navController = controller,
            modalMode = true,
            onFinishButtonClicked = { requireActivity().supportFragmentManager.popBackStack() },
            onAlreadyPremium = { mainNavigator.popBack(requireActivity()) },
        )
    }
}
