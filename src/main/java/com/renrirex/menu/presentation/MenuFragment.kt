/*
 * Hosts the menu's Compose navigation graph in a fragment. Each destination from the injected
 * Navigator becomes either a route change inside the graph or an activity-level jump through
 * MainNavigator. A loyalty URL argument opens the loyalty web view once, and its source decides
 * where a later back event returns: the subscription root or top stories. Two flags carry that
 * source across recreation: onCreateView restores them and onSaveInstanceState writes them. A flag
 * in the back stack entry's SavedStateHandle keeps the URL from being opened again.
 */
package com.renrirex.menu.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.toBundle
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.menu.presentation.navigation.MenuDestination
import com.renrirex.menu.presentation.navigation.MenuNavigationGraph
import com.renrirex.navigation.Navigator
import com.renrirex.navigation.navigateToDestination
import com.renrirex.resources.ui.theme.setThemedContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment() {

    @Inject lateinit var mainNavigator: MainNavigator
    /**
     * Its destination flow is collected for as long as the first LaunchedEffect stays in the
     * composition; destinations outside the menu graph are forwarded to mainNavigator.
     */
    @Inject lateinit var navigator: Navigator

    /**
     * These flags are plain fields, written to and read back from the fragment's saved state.
     */
    private var openedLoyaltyFromMyGBN = false
    private var openedLoyaltyFromOtherTab = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // Restoring before the composition is built lets the back handling below see the flags
        // from before recreation; with no saved state both stay false.
        savedInstanceState?.let {
            openedLoyaltyFromMyGBN = it.getBoolean(OPENED_LOYALTY_FROM_MYGBN_KEY)
            openedLoyaltyFromOtherTab = it.getBoolean(OPENED_LOYALTY_FROM_OTHER_TAB_KEY)
        }
        // The loyalty arguments may come from the back stack entry or from the fragment arguments
        val backStackEntry = findNavController().currentBackStackEntry
        val savedStateHandle = backStackEntry?.savedStateHandle
        // Back stack entry arguments take priority over fragment arguments; if neither holds the
        // key the value is null and no web view is opened.
        val loyaltyUrlArg = backStackEntry?.arguments?.getString(LOYALTY_URL_ARG)
            ?: arguments?.getString(LOYALTY_URL_ARG)
        val loyaltySourceArg = backStackEntry?.arguments?.getString(LOYALTY_SOURCE_ARG)
            ?: arguments?.getString(LOYALTY_SOURCE_ARG)
        // Only a stored true counts, so a missing key or a null value reads as not handled.
        val alreadyHandled = savedStateHandle?.get<Boolean>(LOYALTY_URL_HANDLED_KEY) == true

        return setThemedContent {
            val navController = rememberNavController()
            val model: MenuViewModel = hiltViewModel()

            val destination = navigator.destination
            // Collection restarts only if navigator.destination yields a different flow instance;
            // launchIn(this) ties the collector to this effect's scope, which is cancelled when
            // the composition leaves.
            LaunchedEffect(destination) {
                navigator.destination.onEach {
                    when (it) {
                        is SharedDestinations.SubscriptionDestination -> mainNavigator.navigateToSubscription(requireActivity())
                        is MenuDestination.SettingsDestination -> mainNavigator.navigateToSettings(requireActivity())
                        is SharedDestinations.AuthenticationDestination -> mainNavigator.navigateToAuthenticationFromMenu(requireActivity(), it.entryPoint)
                        is CommentsDestination.Comments -> mainNavigator.navigateToComments(requireActivity(), it.toBundle())
                        is SharedDestinations.BackDestination -> {
                            // Leaving the loyalty web view returns to the tab it was opened from
                            val currentDestination = navController.currentDestination
                            // Both flags are cleared before leaving, so a later back event takes
                            // the plain path. The route is matched by substring, so any route
                            // containing that name counts.
                            if (openedLoyaltyFromMyGBN && currentDestination?.route?.contains("LoyaltyPointWebViewRoute") == true) {
                                openedLoyaltyFromMyGBN = false
                                openedLoyaltyFromOtherTab = false
                                navController.popBackStack()
                                mainNavigator.navigateToSubscriptionRoot(requireActivity())
                                // Skips navigateToDestination for this emission only; collection
                                // continues with the next one.
                                return@onEach
                            } else if (openedLoyaltyFromOtherTab && currentDestination?.route?.contains("LoyaltyPointWebViewRoute") == true) {
                                openedLoyaltyFromOtherTab = false
                                openedLoyaltyFromMyGBN = false
                                navController.popBackStack()
                                mainNavigator.navigateToTopStories(requireActivity())
                                return@onEach
                            }

                            // Reached when neither flag is set or the current route is not the
                            // loyalty web view.
                            navController.navigateToDestination(it)
                        }
                        else -> {
                            val currentDestination = navController.currentDestination
                            // Skips navigation when already on the same route, so a repeated
                            // emission does not stack a duplicate entry; a null current
                            // destination always navigates.
                            if (currentDestination?.route != it.route) navController.navigateToDestination(it)
                        }
                    }
                }.launchIn(this)
            }

            // Runs once per composition for a given URL; alreadyHandled stops it from running
            // again after recreation.
            LaunchedEffect(loyaltyUrlArg) {
                if (!loyaltyUrlArg.isNullOrBlank() && !alreadyHandled) {
                    // Marking the URL handled and clearing both argument sources before navigating
                    // means a recreated fragment finds no URL, or finds the flag set, so the web
                    // view is not pushed twice.
                    savedStateHandle?.set(LOYALTY_URL_HANDLED_KEY, true)
                    backStackEntry?.arguments?.remove(LOYALTY_URL_ARG)
                    backStackEntry?.arguments?.remove(LOYALTY_SOURCE_ARG)
                    arguments?.remove(LOYALTY_URL_ARG)
                    arguments?.remove(LOYALTY_SOURCE_ARG)
                    savedStateHandle?.set(LOYALTY_URL_ARG, null)
                    savedStateHandle?.set(LOYALTY_SOURCE_ARG, null)
                    // Example: source "mygbn" sets only the first flag, while any other value,
                    // including null, sets only the second. After this block exactly one of the
                    // two flags is true.
                    openedLoyaltyFromMyGBN = loyaltySourceArg == LOYALTY_SOURCE_MYGBN
                    openedLoyaltyFromOtherTab = loyaltySourceArg != LOYALTY_SOURCE_MYGBN
                    navController.navigateToDestination(
                        MenuDestination.LoyaltyPointWebViewDestination(loyaltyUrlArg)
                    )
                }
            }

            // The screen providers come from the view model obtained through hiltViewModel and are
            // passed on to the graph's screens.
            MenuNavigationGraph(
                navController = navController,
                sectionScreenProvider = model.sectionScreenProvider,
                presenterScreenProvider = model.presenterScreenProvider,
                articleScreenProvider = model.articleScreenProvider,
                authorScreenProvider = model.authorScreenProvider,
                showDetailsScreenProvider = model.showDetailsScreenProvider,
                clipScreenProvider = model.clipScreenProvider,
                myAccountScreenProvider = model.myAccountScreenProvider
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flags go into the same bundle after super has written its state; onCreateView reads
        // them back.
        super.onSaveInstanceState(outState)
        outState.putBoolean(OPENED_LOYALTY_FROM_MYGBN_KEY, openedLoyaltyFromMyGBN)
        outState.putBoolean(OPENED_LOYALTY_FROM_OTHER_TAB_KEY, openedLoyaltyFromOtherTab)
    }

    /**
     * Keys and argument names shared by onCreateView and onSaveInstanceState; LOYALTY_SOURCE_MYGBN
     * is the only source value the code compares against.
     */
    private companion object {
        const val OPENED_LOYALTY_FROM_MYGBN_KEY = "openedLoyaltyFromMyGBN"
        const val OPENED_LOYALTY_FROM_OTHER_TAB_KEY = "openedLoyaltyFromOtherTab"
        const val LOYALTY_URL_HANDLED_KEY = "loyaltyUrlHandled"
        const val LOYALTY_URL_ARG = "loyaltyUrl"
        const val LOYALTY_SOURCE_ARG = "source"
        const val LOYALTY_SOURCE_MYGBN = "mygbn"
    }
}
