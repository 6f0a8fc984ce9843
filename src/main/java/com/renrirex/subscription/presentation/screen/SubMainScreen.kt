/*
 * Runs the subscription flow as a nested NavHost that starts on the add-subscription route. One
 * SubscriptionViewModel from Hilt is shared by the add-subscription, plans and thanks screens. A
 * collector on the billing purchase status sets a NavigateToThanksScreen event and opens the
 * thanks route on each Success result.
 */
package com.renrirex.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.renrirex.domain.models.wrappers.Result
import com.renrirex.subscription.navigation.SubscriptionsDestination
import com.renrirex.subscription.presentation.SubscriptionViewModel
import com.renrirex.subscription.presentation.events.NavigateToThanksScreen

@Composable
fun SubMainScreen(
    navController: NavHostController,
    modalMode: Boolean = false,
    onFinishButtonClicked: () -> Unit,
    onAlreadyPremium: () -> Unit,
) {
    // Obtained once outside the NavHost and passed to every destination, so all three screens work
    // on the same instance and its state.
    val viewModel: SubscriptionViewModel = hiltViewModel()

    // A successful purchase moves the flow on to the thanks screen
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once and is not restarted on recomposition;
        // non-Success results are ignored.
        viewModel.billing.purchaseStatus.collect {
            if (it is Result.Success) {
                viewModel.setEvent(NavigateToThanksScreen)
                navController.navigate(SubscriptionsDestination.ThanksDestination.route)
            }
        }
    }

    NavHost(
        navController = navController,
        startDestination = SubscriptionsDestination.AddSubscriptionScreenDestination.route
    ) {
        composable(SubscriptionsDestination.AddSubscriptionScreenDestination.route) {
            AddSubscriptionScreen(viewModel, navController, modalMode, onAlreadyPremium)
        }
        composable(SubscriptionsDestination.PlansDestination.route) {
            PlansScreen(viewModel, modalMode)
        }
        composable(SubscriptionsDestination.ThanksDestination.route) {
            ThanksScreen(viewModel, onFinishButtonClicked)
        }
    }
}
