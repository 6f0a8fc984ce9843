/*
 * Implements SubscriptionProvider by hosting the subscription main screen with its own navigation
 * controller, passing the caller's modal flag and callbacks straight through.
 */
package com.renrirex.subscription.api

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import com.renrirex.api.SubscriptionProvider
import com.renrirex.subscription.presentation.screen.SubMainScreen

import javax.inject.Inject

class SubscriptionProviderImpl @Inject constructor() : SubscriptionProvider {
    @Composable
    override fun SubscriptionsMainScreen(
        modalMode: Boolean,
        onFinishButtonClicked: () -> Unit,
        onAlreadyPremium: () -> Unit
    ) {
        // rememberNavController keeps one controller across recompositions, so the screen's back
        // stack survives redraws.
        val controller = rememberNavController()
        SubMainScreen(
            navController = controller,
            modalMode = modalMode,
            onFinishButtonClicked = onFinishButtonClicked,
            onAlreadyPremium = onAlreadyPremium
        )
    }
}
