/*
 * Hosts the main bottom navigation bar and a nested nav host, turning tab taps and one incoming
 * deeplink into navigation inside that host. onViewCreated fits the bar to the window insets,
 * hides the menu tab and installs the item-selected listener. It then resolves the deeplink at
 * most once, using a flag in the back stack entry's saved state handle. The listener must be
 * installed first, because the deeplink branches pick a tab through selectedItemId or
 * performClick, and those pass through the listener, which logs analytics and navigates the child
 * NavController. Two collectors tied to the view lifecycle then react to picture-in-picture
 * "return to live" requests and to breaking news.
 */
package com.renrirex.selrivik.presentation.bottomnav

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.renrirex.core.navigation.DeeplinkNavigationTracker
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.notifications.breakingnews.models.BreakingNews
import com.renrirex.core.notifications.breakingnews.presentation.BreakingNewsContent
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.selrivik.R
import com.renrirex.player.audio.MediaControllerManager
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber

/**
 * Fragment that owns the bottom bar, the child nav container and the breaking-news ComposeView,
 * and routes navigation between the tabs.
 */
@AndroidEntryPoint
class BottomMenuFragment : Hilt_BottomMenuFragment() {

    /**
     * Told when any tab other than listen is selected, through onExitFromListenLive.
     */
    @Inject
    lateinit var mediaController: MediaControllerManager

    /**
     * Told that deeplink handling is finished, with a source string naming the branch that
     * finished it.
     */
    @Inject
    lateinit var deeplinkNavigationTracker: DeeplinkNavigationTracker

    /**
     * Supplies returnToLiveRequests, which the view-scoped collector turns into a switch to the
     * watch tab.
     */
    @Inject
    lateinit var pictureInPictureState: PictureInPictureState

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Invoked on Dispatchers.IO when the myGBN tab is picked, to choose the membership or support
     * analytics labels.
     */
    @Inject
    lateinit var isPremiumUser: IsPremiumUserUseCase

    override val layoutId: Int = R.layout.fragment_bottom_menu

    /**
     * Fallback source of the deeplink when the current back stack entry has no "deeplink"
     * argument.
     */
    private val args by navArgs<BottomMenuFragmentArgs>()

    private val viewModel: BottomMenuViewModel by viewModels()

    private companion object {
        // Ensures we only process navigation intent once (first launch)
        const val DEEPLINK_HANDLED_KEY = "deeplinkHandled"
        // Argument keys passed to the menu graph for the loyalty points deeplink
        const val MENU_LOYALTY_URL_ARG = "loyaltyUrl"
        // Query parameter read from the loyalty route, and also the bundle key for the same value
        // passed to the menu graph.
        const val MENU_LOYALTY_SOURCE_ARG = "source"
        // Source value that puts the myGBN tab in the selected state instead of the menu tab.
        const val MENU_LOYALTY_SOURCE_MYGBN = "mygbn"
        // Deeplinks with this prefix go to the view model's section resolution rather than article
        // navigation.
        const val SECTION_DEEPLINK_PREFIX = "selrivik://sections/"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Installs the inset listener before anything else reads or changes the bar.
        applyBottomNavigationWindowInsets(view)

        val bottomNavView = view.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        // Removes the menu tab from the visible bar; the loyalty deeplink can still select it by
        // id.
        bottomNavView.menu.findItem(com.renrirex.menu.R.id.nav_graph_menu)?.isVisible = false

        // Must run before the deeplink branches below, since selecting a tab dispatches through
        // this listener.
        onBottomMenuItemSelectedListener()

        // Use current back stack entry args as a safer source of deeplink after restore.
        val currentBackStackEntry = findNavController().currentBackStackEntry
        // The entry's own arguments come first, so the value removed after handling is not read
        // back from navArgs on the entry.
        val currentDestinationWithDeeplink =
            currentBackStackEntry?.arguments?.getString("deeplink") ?: args.deeplink
        val savedStateHandle = currentBackStackEntry?.savedStateHandle
        // A missing handle, a missing key or a stored false all count as not handled.
        val alreadyHandled = savedStateHandle?.get<Boolean>(DEEPLINK_HANDLED_KEY) == true
        if (!currentDestinationWithDeeplink.isNullOrBlank() && !alreadyHandled) {
            when (currentDestinationWithDeeplink) {
                // Exact match against the live pattern string resource; no prefix or partial
                // match.
                getString(com.renrirex.resources.R.string.live_pattern)-> {
                    navigateToWatch()
                    deeplinkNavigationTracker.markResolved(
                        source = "BottomMenuFragment.live",
                    )
                }

                else -> {
                    // The route is parsed as a relative URI so its query can be read, e.g.
                    // "LoyaltyPointWebViewRoute?url=X&source=mygbn" gives targetUrl X and source
                    // "mygbn"; a missing url falls back to the shared default.
                    if (currentDestinationWithDeeplink.startsWith("LoyaltyPointWebViewRoute")) {
                        val uri = Uri.parse(currentDestinationWithDeeplink)
                        val targetUrl = uri.getQueryParameter("url")
                            ?: SharedDestinations.DEFAULT_LOYALTY_POINT_URL
                        val source = uri.getQueryParameter(MENU_LOYALTY_SOURCE_ARG)

                        val navView =
                            requireView().findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
                        // Setting selectedItemId runs the item listener first, which navigates to
                        // that tab's graph without arguments; the explicit navigation below then
                        // opens the menu graph with the loyalty arguments. With source "mygbn",
                        // the myGBN tab stays highlighted while the menu graph is shown.
                        when (source) {
                            MENU_LOYALTY_SOURCE_MYGBN -> {
                                navView.selectedItemId = com.renrirex.myGBN.R.id.nav_graph_mygbn
                            }

                            else -> {
                                navView.selectedItemId = com.renrirex.menu.R.id.nav_graph_menu
                            }
                        }

                        // source can be null, in which case the bundle carries a null value under
                        // that key.
                        bottomMenuNavigator(
                            com.renrirex.menu.R.id.nav_graph_menu,
                            bundleOf(
                                MENU_LOYALTY_URL_ARG to targetUrl,
                                MENU_LOYALTY_SOURCE_ARG to source,
                            )
                        )
                        deeplinkNavigationTracker.markResolved(
                            source = "BottomMenuFragment.loyalty",
                        )
                    } else if (currentDestinationWithDeeplink.startsWith(SECTION_DEEPLINK_PREFIX)) {
                        Timber.i(
                            "[NotifDeeplink] BottomMenuFragment handling section deeplink=%s",
                            currentDestinationWithDeeplink,
                        )
                        // The callback receives the section id the view model resolves; this file
                        // calls markResolved on the section and article paths only through code
                        // not shown here.
                        viewModel.navigateToSection(currentDestinationWithDeeplink, requireContext()) { sectionId ->
                            selectTopStoriesTabForDeeplink()
                            // Same flags as a manual top-stories tap, plus the resolved section id
                            // for the top stories graph to open.
                            val sectionBundle = bundleOf(
                                "CAN_LAUNCH_DEEP_LINK" to false,
                                "IS_MANUAL_CLICK" to true,
                                "DEEP_LINK_SECTION_ID" to sectionId
                            )
                            Timber.i(
                                "[NotifDeeplink] BottomMenuFragment top stories tab selected; opening top stories with sectionId=%s",
                                sectionId,
                            )
                            bottomMenuNavigator(R.id.nav_graph_top_stories, sectionBundle)
                        }
                    } else {
                        // Switches to top stories first, so the article is opened from inside the
                        // top-stories tab.
                        selectTopStoriesTabForDeeplink()
                        viewModel.navigateToArticle(currentDestinationWithDeeplink, requireContext())
                    }
                }
            }
        } else {
            deeplinkNavigationTracker.markResolved(
                source = "BottomMenuFragment.noDeeplinkOrAlreadyHandled",
            )
        }
        // Consume deeplink so it is not processed again after recreation.
        if (!currentDestinationWithDeeplink.isNullOrBlank() && !alreadyHandled) {
            savedStateHandle?.set(DEEPLINK_HANDLED_KEY, true)
            currentBackStackEntry?.arguments?.remove("deeplink")
            arguments?.remove("deeplink")
            savedStateHandle?.set("deeplink", null)
        }

        // Called after the deeplink has been handled and consumed.
        viewModel.initialize()

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs only while the view exists; a request is ignored when the watch tab is already
            // selected.
            pictureInPictureState.returnToLiveRequests.collect {
                val isWatchFragment = view.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView).selectedItemId == com.renrirex.watch.R.id.nav_graph_watch
                if (!isWatchFragment) {
                    navigateToWatch()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs before the collection starts, in the same coroutine, so breaking news is
            // collected only after it returns.
            viewModel.showSubscriptionReminder(requireContext())
            viewModel.breakingNewsService.breakingNews.collect { breakingNews ->
                if (breakingNews.isInitialized) {
                    displayBreakingNews(breakingNews)
                }
            }
        }
    }

    /**
     * Pushes the bar above the system bars with a bottom margin and grows it by an extra padding
     * when there is no tappable bottom inset. For example, with dimensions of 168 and 24 px and a
     * tappable bottom of 0, the height becomes 192 and the bottom padding 24; with a tappable
     * bottom above 0, the height stays 168 and the padding 0.
     */
    private fun applyBottomNavigationWindowInsets(root: View) {
        val bottomNavigationView = root.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        val bottomNavHeightPx = resources.getDimensionPixelSize(com.renrirex.resources.R.dimen.bottom_nav_height)
        val bottomNavGestureExtraPaddingPx = resources.getDimensionPixelSize(com.renrirex.resources.R.dimen.bottom_nav_gesture_extra_padding)
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigationView) { view, windowInsets ->
            val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val mandatoryGestures = windowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
            val tappable = windowInsets.getInsets(WindowInsetsCompat.Type.tappableElement())
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The same value as systemBars.bottom; this bottom inset becomes the bar's margin.
            val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

            // When the params are not margin params, the margin and height update is skipped, but
            // the padding is still applied.
            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            Timber.tag("InsetsDebug").d(
                "dispatch nav=%s mandatory=%s tappable=%s systemBars=%s bottomInset=%d currentMargin=%d",
                navigationBars,
                mandatoryGestures,
                tappable,
                systemBars,
                bottomInset,
                layoutParams?.bottomMargin ?: -1,
            )

            // takeIf keeps the extra padding only when tappable.bottom is 0; otherwise the padding
            // is 0.
            val bottomNavPadding = bottomNavGestureExtraPaddingPx.takeIf { tappable.bottom == 0 } ?: 0
            val bottomNavTotalHeight = bottomNavHeightPx + bottomNavPadding

            // The params are reassigned only on a change, because each assignment requests a new
            // layout.
            if (layoutParams != null && (layoutParams.bottomMargin != bottomInset || layoutParams.height != bottomNavTotalHeight)) {
                layoutParams.bottomMargin = bottomInset
                layoutParams.height = bottomNavTotalHeight
                view.layoutParams = layoutParams
            }

            if (view.paddingBottom != bottomNavPadding) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    bottomNavPadding,
                )
            }

            // The insets are returned unconsumed, so views further down the dispatch still receive
            // them.
            windowInsets
        }
        // Asks for an inset dispatch right away, so the listener runs for the current insets.
        ViewCompat.requestApplyInsets(bottomNavigationView)
    }

    /**
     * Renders the banner into the ComposeView; nothing happens if the view is already gone. Both
     * actions clear the view model's breaking news and empty the composable. Read-more then hands
     * the item to the view model for navigation.
     */
    private fun displayBreakingNews(breakingNews: BreakingNews) {
        view?.findViewById<ComposeView>(R.id.breakingNewsView)?.apply {
            setContent {
                MaterialTheme {
                    BreakingNewsContent(
                        breakingNews = breakingNews,
                        onDismiss = {
                            viewModel.clearBreakingNews()
                            setContent { } // Clear the compose content
                        },
                        onReadMore = {
                            viewModel.clearBreakingNews()
                            setContent { } // Clear the compose content
                            val context = requireContext()
                            viewModel.navigateToBreakingNewsTarget(breakingNews, context)
                        },
                    )
                }
            }
        }
    }

    /**
     * Setting the id dispatches through the item listener, which logs the top-stories analytics
     * and navigates with CAN_LAUNCH_DEEP_LINK false.
     */
    private fun selectTopStoriesTabForDeeplink() {
        val bottomNavView = requireView().findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        Timber.i(
            "[NotifDeeplink] BottomMenuFragment selectTopStoriesTabForDeeplink currentSelectedItem=%s",
            bottomNavView.selectedItemId,
        )
        bottomNavView.selectedItemId = com.renrirex.topstories.R.id.nav_graph_top_stories
    }

    /**
     * Each branch logs a page display and a footer click event, then navigates the child nav host.
     * The listener's return value decides whether the item is shown as selected.
     */
    private fun onBottomMenuItemSelectedListener() {
        val bottomNavigationView =
            requireView().findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        bottomNavigationView.apply {
            setOnItemSelectedListener { menuItem ->
                if (menuItem.itemId != com.renrirex.listen.R.id.nav_graph_listen) {
                    mediaController.onExitFromListenLive()
                }
                when (menuItem.itemId) {
                    com.renrirex.topstories.R.id.nav_graph_top_stories -> {

                        logAnalyticsEvent(
                            AnalyticsEvent.PageDisplay(
                                pageType = PageType.TOP_STORIES.value,
                                contentType = ContentType.HOMEPAGE,
                                channelName = ChannelName.HOME.value,
                                pageTargets = listOf(
                                    PageType.TOP_STORIES.value,
                                    ChannelName.HOME.value
                                )
                            )
                        )

                        logAnalyticsEvent(
                            AnalyticsEvent.ClickAction(
                                clickDestination = "footer",
                                clickTargets = listOf(
                                    PageType.TOP_STORIES.value,
                                    ChannelName.HOME.value,
                                ),
                                label = "${menuItem.title}",
                                pageType = PageType.TOP_STORIES.value,
                                contentTitle = "${menuItem.title}",
                                channelName = ChannelName.HOME.value
                            )
                        )

                        // Manual taps forbid the top stories graph from launching its own
                        // deeplink.
                        val canLaunchDeepLink = false
                        val isManualClick = true
                        val bundle = bundleOf(
                            "CAN_LAUNCH_DEEP_LINK" to canLaunchDeepLink, "IS_MANUAL_CLICK" to isManualClick
                        )
                        return@setOnItemSelectedListener bottomMenuNavigator(
                            R.id.nav_graph_top_stories, bundle
                        )
                    }
                    com.renrirex.watch.R.id.nav_graph_watch -> {

                        logAnalyticsEvent(
                            AnalyticsEvent.PageDisplay(
                                pageType = ChannelName.LIVE.value,
                                contentType = ContentType.WATCH_LIVE,
                                channelName = ChannelName.LIVE.value,
                                pageTargets = listOf(
                                    PageType.WATCH.value,
                                    ChannelName.LIVE.value
                                )
                            )
                        )

                        logAnalyticsEvent(
                            AnalyticsEvent.ClickAction(
                                clickDestination = "footer",
                                clickTargets = listOf(PageType.WATCH.value, ChannelName.LIVE.value),
                                label = "${menuItem.title}",
                                pageType = ChannelName.LIVE.value,
                                contentTitle = "${menuItem.title}",
                                channelName = ChannelName.LIVE.value
                            )
                        )

                        // Unlike the other tabs, the watch graph is allowed to launch a deeplink.
                        val canLaunchDeepLink = true
                        val bundle = bundleOf(
                            "CAN_LAUNCH_DEEP_LINK" to canLaunchDeepLink,
                        )
                        // Returns to an existing watch screen in the back stack when possible; if
                        // that screen is current or absent, it falls back to navigating the watch
                        // graph again.
                        return@setOnItemSelectedListener returnToOpenWatchTab() || bottomMenuNavigator(R.id.nav_graph_watch, bundle)
                    }
                    com.renrirex.listen.R.id.nav_graph_listen -> {

                        logAnalyticsEvent(
                            AnalyticsEvent.PageDisplay(
                                pageType = ChannelName.LIVE.value,
                                contentType = ContentType.LISTEN,
                                channelName = ChannelName.LIVE.value,
                                pageTargets = listOf(
                                    PageType.LISTEN.value,
                                    ChannelName.LIVE.value
                                )
                            )
                        )

                        logAnalyticsEvent(
                            AnalyticsEvent.ClickAction(
                                clickDestination = "footer",
                                clickTargets = listOf(PageType.LISTEN.value, ChannelName.LIVE.value),
                                label = "${menuItem.title}",
                                pageType = ChannelName.LIVE.value,
                                contentTitle = "${menuItem.title}",
                                channelName = ChannelName.LIVE.value
                            )
                        )
                        return@setOnItemSelectedListener bottomMenuNavigator(R.id.nav_graph_listen)
                    }
                    com.renrirex.myGBN.R.id.nav_graph_mygbn -> {
                        (lifecycleScope + Dispatchers.IO).launch {
                            val isUserPremium = isPremiumUser.invoke()

                            // Premium users are logged as membership and others as support, with
                            // isProtected set to the opposite of premium.
                            val contentTitle = if (isUserPremium) ChannelName.MEMBERSHIP else ChannelName.SUPPORT

                            logAnalyticsEvent(
                                AnalyticsEvent.PageDisplay(
                                    pageType = contentTitle.value,
                                    channelName = contentTitle.value,
                                    contentType = ContentType.MY_GBN,
                                    isProtected = !isUserPremium,
                                    pageTargets = listOf(PageType.MY_GBN.value, contentTitle.value)
                                )
                            )

                            logAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    clickDestination = "footer",
                                    clickTargets = listOf(
                                        PageType.MY_GBN.value,
                                        contentTitle.value
                                    ),
                                    label = "${menuItem.title}",
                                    contentTitle = "${menuItem.title}",
                                    pageType = contentTitle.value,
                                    channelName = contentTitle.value,
                                    isProtected = !isUserPremium
                                )
                            )
                        }

                        return@setOnItemSelectedListener bottomMenuNavigator(R.id.nav_graph_mygbn)
                    }
                    com.renrirex.menu.R.id.nav_graph_menu -> {

                        logAnalyticsEvent(
                            AnalyticsEvent.PageDisplay(
                                pageType = PageType.MENU.value,
                                contentType = ContentType.MENU,
                                channelName = PageType.MENU.value,
                                pageTargets = listOf(PageType.MENU.value)
                            )
                        )

                        logAnalyticsEvent(
                            AnalyticsEvent.ClickAction(
                                clickDestination = "footer",
                                clickTargets = listOf(PageType.MENU.value),
                                label = "${menuItem.title}",
                                pageType = PageType.MENU.value,
                                contentTitle = "${menuItem.title}",
                                channelName = PageType.MENU.value
                            )
                        )
                        return@setOnItemSelectedListener bottomMenuNavigator(R.id.nav_graph_menu)
                    }
                    else -> return@setOnItemSelectedListener false
                }
            }
        }
    }

    private fun logAnalyticsEvent(event: AnalyticsEvent) {
        analyticsLogger.log(event)
    }

    /**
     * Navigates the NavController of the fragment in navContainerBottomNavigation to the given
     * graph id with optional arguments. The !! throws if that container holds no fragment. It
     * always returns true, so callers inside the listener mark the tapped item as selected.
     */
    private fun Fragment.bottomMenuNavigator(
        navGraph: Int,
        bundle: Bundle? = null
    ): Boolean {

        val currentNavHostFragment =
            childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation)
        val navController = currentNavHostFragment!!.findNavController()

        navController.navigate(navGraph, bundle)

        return true
    }

    /**
     * Returns false when the watch screen is already current, so the caller navigates. Otherwise
     * it pops back to watchFragment, keeping it on the stack, and returns whether that screen was
     * found.
     */
    private fun returnToOpenWatchTab(): Boolean {
        val currentNavHostFragment =
            childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation)
        val navController = currentNavHostFragment!!.findNavController()
        if (navController.currentDestination?.id == com.renrirex.watch.R.id.watchFragment) {
            return false
        }

        return navController.popBackStack(com.renrirex.watch.R.id.watchFragment, false)
    }

    private fun navigateToWatch() {
        val bottomNavigationView = requireView().findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        // Clicking the item view, whose id matches the menu item id, goes through the listener, so
        // watch analytics are logged and the watch branch runs.
        bottomNavigationView.findViewById<View>(R.id.nav_graph_watch).performClick()
    }
}
