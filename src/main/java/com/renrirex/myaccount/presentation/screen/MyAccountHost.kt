/*
 * Hosts the My Account navigation graph. One Hilt view model and one nav controller serve every
 * route, starting at the account screen. Destinations emitted by the view model's navigator are
 * pushed onto the nav controller. The subscriptions route draws its content from that view model's
 * state.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renrirex.myaccount.navigation.MyAccountDestination
import com.renrirex.myaccount.presentation.MyAccountViewModel
import com.renrirex.myaccount.presentation.state.account.AccountState
import com.renrirex.navigation.navigateToDestination

@Composable
fun MyAccountHost(
    onLogout: () -> Unit,
) {
    val viewModel: MyAccountViewModel = hiltViewModel()
    val navController = rememberNavController()
    // Keyed on Unit, so collection starts once when the host enters composition, survives
    // recompositions, and is cancelled when the host leaves.
    LaunchedEffect(Unit) {
        viewModel.navigator.destination.collect { destination ->
            navController.navigateToDestination(destination)
        }
    }
    NavHost(
        navController = navController,
        startDestination = MyAccountDestination.AccountDestination.route,
    ) {
        composable(
            route = MyAccountDestination.AccountDestination.route,
        ) {
            AccountScreen(viewModel, navController, onLogout)
        }
        // Nothing is drawn here unless viewState is AccountState.Success with a non-null
        // membership.
        composable(
            route = MyAccountDestination.SubscriptionsDestination.route,
        ) { backStackEntry ->
            val viewState by viewModel.viewState.collectAsState()
            (viewState as? AccountState.Success)?.membership?.let { membership ->
                subscriptionScren(membership) {
                    // Pops only while this entry is at least RESUMED. Once it begins leaving the
                    // back stack, it drops below RESUMED, so a repeated callback cannot pop a
                    // second entry.
                    if (backStackEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        navController.popBackStack()
                    }
                }
            }
        }
        composable(
            route = MyAccountDestination.ChangePasswordDestination.route,
        ) {
            ChangePasswordScreen()
        }
        composable(route = MyAccountDestination.NewslettersDestination.route) {
            NewslettersScreen()
        }
        composable(route = MyAccountDestination.TopicsDestination.route) {
            TopicsScreen()
        }
        composable(route = MyAccountDestination.ManagePasskeysDestination.route) {
            ManagePasskeysScreen()
        }
    }

}
