/*
 * Hosts the settings flow in a fragment whose Compose content reacts to destinations emitted by
 * the injected Navigator. Authentication, terms, issue-report and app-review destinations are
 * passed to outside helpers along with the hosting activity, while any other destination moves the
 * inner NavController that SettingsNavigationGraph draws.
 */
package com.renrirex.screens.settings.presentation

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
import com.renrirex.screens.reportissue.utilities.MailSender
import com.renrirex.screens.reviewapp.utilities.ReviewApp
import com.renrirex.screens.settings.presentation.navigation.SettingsDestination
import com.renrirex.screens.settings.presentation.navigation.SettingsNavigationGraph
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt fills the four lateinit fields before onCreateView runs, so they are read there without
 * checks.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var reviewApp: ReviewApp

    @Inject
    lateinit var mailSender: MailSender


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return setThemedContent {
            // One remembered NavController serves both the handler below and
            // SettingsNavigationGraph, so routed destinations move the graph on screen.
            val navController = rememberNavController()
            val state = navigator.destination

            // Keyed on the flow instance, so recomposition does not add a second collector.
            // launchIn(this) ties collection to the effect's scope, which is cancelled when the
            // content leaves composition.
            LaunchedEffect(key1 = state) {
                navigator.destination.onEach {
                    when (it) {
                        is SettingsDestination.AuthenticationDestination -> {
                            // Both authentication destination types make the same call, each
                            // passing its own entry point.
                            mainNavigator.navigateToAuthenticationFromMenu(
                                requireActivity(),
                                it.entryPoint,
                            )
                        }

                        is SharedDestinations.AuthenticationDestination -> {
                            mainNavigator.navigateToAuthenticationFromMenu(
                                requireActivity(),
                                it.entryPoint,
                            )
                        }

                        is SettingsDestination.TermsDestination -> {
                            mainNavigator.openUrl(it.url, requireActivity())
                        }

                        is SettingsDestination.ReportAnIssueOptions -> {
                            mailSender.reportAnIssue(requireActivity())
                        }

                        is SettingsDestination.ReviewAppOptions -> {
                            reviewApp.rateApp(requireActivity())
                        }

                        else -> {
                            // Skips navigation when the route is already current, so a repeated
                            // emission does not stack a duplicate entry. Before any destination
                            // exists, the comparison is made against null.
                            if (navController.currentDestination?.route != it.route)
                                navController.navigateToDestination(it)
                        }
                    }
                }.launchIn(this)
            }

            SettingsNavigationGraph(navController)
        }

    }
}
