package com.renrirex.onboarding.presentation.screens.newflow

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.galvanex.authentication.presentation.AuthenticationScreen
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.onboarding.presentation.NewOnboardingFlowViewModel

/**
 * Hosts [AuthenticationScreen] for the given [AuthenticationEntryPoint]. While shown, an identity
 * success handler is registered on [NewOnboardingFlowViewModel]; on success it navigates to the
 * route the view model provides, clearing the back stack up to the graph's start destination.
 */
@Composable
fun OnboardingIdentityAuthScreen(
    entryPoint: AuthenticationEntryPoint,
    activity: Activity,
    flowViewModel: NewOnboardingFlowViewModel,
    navController: NavHostController,
) {
    // Keyed on entryPoint, so a new entry point disposes and re-registers the handler.
    DisposableEffect(entryPoint) {
        flowViewModel.registerIdentitySuccessHandler { isNew, _ ->
            flowViewModel.onIdentityAuthSucceeded(activity, isNew) { destination ->
                val start = navController.graph.findStartDestination().id
                navController.navigate(destination) {
                    // Inclusive also pops the start destination, so Back from the new destination
                    // cannot return into onboarding.
                    popUpTo(start) { inclusive = true }
                    // If success fires twice, the destination is not stacked a second time.
                    launchSingleTop = true
                }
            }
        }
        onDispose {
            // Drops the handler, which holds this activity and navController, once the screen
            // leaves composition.
            flowViewModel.clearIdentityBridge()
        }
    }

    Scaffold { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            AuthenticationScreen(entryPoint)
        }
    }
}
