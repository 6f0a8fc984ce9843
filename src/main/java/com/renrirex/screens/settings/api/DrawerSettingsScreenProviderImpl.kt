/*
 * Supplies the Compose content for the drawer's settings and account screens. SettingsScreen hosts
 * a nested navigation controller and collects the injected navigator's destination stream while it
 * is composed. Destinations tied to app-level actions go to the main navigator, the mail sender or
 * the review helper, using the hosting activity. All other settings destinations, and the shared
 * account destination, are pushed onto the nested settings graph. MyAccountScreen only wraps the
 * injected account screen provider in a full-size box, and both screens install a back handler
 * that calls the supplied onBack.
 */
package com.renrirex.screens.settings.api

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController

import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.shared.presentation.DrawerSettingsScreenProvider
import com.renrirex.core.utils.findActivity
import com.renrirex.myaccount.api.MyAccountScreenProvider
import com.renrirex.navigation.Navigator
import com.renrirex.navigation.navigateToDestination
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.screens.reportissue.utilities.MailSender
import com.renrirex.screens.reviewapp.utilities.ReviewApp
import com.renrirex.screens.settings.presentation.navigation.SettingsDestination
import com.renrirex.screens.settings.presentation.navigation.SettingsNavigationGraph

import javax.inject.Inject

class DrawerSettingsScreenProviderImpl @Inject constructor(
    private val mainNavigator: MainNavigator,
    private val navigator: Navigator,
    private val mailSender: MailSender,
    private val reviewApp: ReviewApp,
    private val myAccountScreenProvider: MyAccountScreenProvider,

) : DrawerSettingsScreenProvider {

    @Composable
    override fun SettingsScreen(
        onBack: () -> Unit
    ) {
        // The controller is remembered across recompositions, so its back stack survives, and the
        // same instance is shared by the effect and the graph below.
        val controller = rememberNavController()
        val context = LocalContext.current

        // The activity is resolved during composition and captured by the effect, which passes it
        // to each app-level action.
        val activity = context.findActivity()

        BackHandler(onBack = onBack)

        // Routes navigator events either to app-level actions or to the nested settings graph
        LaunchedEffect(key1 = navigator.destination) {
            navigator.destination.collect { destination ->
                when (destination) {
                    is SettingsDestination.AuthenticationDestination -> mainNavigator.navigateToAuthenticationFromMenu(
                        activity,
                        destination.entryPoint
                    )

                    is SettingsDestination.TermsDestination -> mainNavigator.openUrl(
                        destination.url,
                        activity
                    )

                    is SettingsDestination.ReportAnIssueOptions -> mailSender.reportAnIssue(activity)
                    is SettingsDestination.ReviewAppOptions -> reviewApp.rateApp(activity)
                    is SettingsDestination, SharedDestinations.MyAccountDestination -> {
                        // The specific subclasses are matched first, so this branch only catches
                        // the remaining settings destinations and the shared account destination.
                        // If the same route is emitted twice while it is already current, the
                        // check stops a duplicate entry from being pushed.
                        if (controller.currentDestination?.route != destination.route) {
                            controller.navigateToDestination(destination)
                        }
                    }
                }
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The graph uses the controller that the effect navigates, so destinations collected
            // above are rendered here.
            SettingsNavigationGraph(controller)
        }
    }

    @Composable
    override fun MyAccountScreen(onBack: () -> Unit) {
        BackHandler(onBack = onBack)

        Box(modifier = Modifier.fillMaxSize()) {
            myAccountScreenProvider.MyAccountScreen(onBack)
        }
    }
}
