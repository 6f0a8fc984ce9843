/*
 * Wraps a top-stories screen body in shared chrome driven by the view model's state. A loading
 * screen shows until the state is loaded; then a drawer host and scaffold frame the caller's
 * content with a logo top bar, a sticky leaderboard ad and pull-to-refresh. Taps in the top bar
 * and the refresh gesture become events passed to the view model through setEvent. For the watch
 * icon and for category taps, an analytics event is sent before the navigation event. Text inside
 * the screen gets a larger size offset through a composition local.
 */
package com.renrirex.topstories.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.core.shared.presentation.SelriVikDrawerHost
import com.renrirex.core.utils.LoyaltyPointsFormat
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.LocalTextSizeOffset
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.topstories.presentation.TopStoriesViewModel
import com.renrirex.topstories.presentation.events.OnAvatarClicked
import com.renrirex.topstories.presentation.events.OnCategoryChanged
import com.renrirex.topstories.presentation.events.OnContentRefresh
import com.renrirex.topstories.presentation.events.OnMyLoyaltyPointsClicked
import com.renrirex.topstories.presentation.events.OnWatchIconClicked
import com.renrirex.topstories.presentation.state.TopStoriesState
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikTopBar
import com.renrirex.uicomponents.WithLogo
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

/**
 * Supplied as LocalTextSizeOffset to everything composed below this screen, including the caller's
 * content, so the whole top-stories area uses this offset instead of the surrounding one.
 */
private val HomeTextSizeOffset = 2.sp

/**
 * The caller's content is composed only in the loaded state, inside the refreshable column, so it
 * always sits below the top bar and above the ad banner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
fun TopStoriesBaseScreen(viewModel: TopStoriesViewModel, manualClick: Boolean = false, content: @Composable () -> Unit) {
    var watchOpen by rememberSaveable { mutableStateOf(manualClick) }
    // The provider wraps the loading screen as well as the loaded layout, so both see the same
    // text size offset.
    CompositionLocalProvider(LocalTextSizeOffset provides HomeTextSizeOffset) {
        // Collection follows the lifecycle, so state changes are not collected while the screen is
        // below the started state. The when below draws only the Loading and Loaded cases.
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        when (val currentState = state) {
            is TopStoriesState.Loading -> SelriVikLoadingScreen()
            is TopStoriesState.Loaded -> {
                // Remembered inside the Loaded branch, so the flag is dropped and starts again as
                // false whenever the state leaves Loaded and comes back.
                var isRefreshing by remember { mutableStateOf(false) }
                val pullToRefreshState = rememberPullToRefreshState()
                // Setting isRefreshing to true in onRefresh recomposes with this branch active.
                // The effect then runs once and clears the flag, so the indicator shows only
                // briefly and does not wait for the reload to finish.
                if (isRefreshing) {
                    LaunchedEffect(Unit) {
                        isRefreshing = false
                    }
                }

                // The host passes openDrawer to this block, and the block hands it to the top bar
                // as its last argument so the top bar can open the drawer.
                SelriVikDrawerHost { openDrawer ->
                    Scaffold(
                        modifier = Modifier
                            .background(SelriVikColors.BackgroundBrush),
                        containerColor = Color.Transparent,
                        topBar = {
                            Column(
                                modifier = Modifier
                                    .padding(
                                        start = dimensions.size.horizontalScreenOffset,
                                        end = dimensions.size.horizontalScreenOffset,
                                    ),
                            ) {
                                // Arguments are positional, so their order must match the top
                                // bar's parameter list. The handlers are remembered per view model
                                // so each recomposition reuses the same lambda instances.
                                SelriVikTopBar.WithLogo(
                                    currentState.userName,
                                    currentState.gbnActiveMembershipName,
                                    currentState.flavorSpecificActions,
                                    remember(viewModel) {
                                        { context ->
                                            viewModel.setEvent(
                                                OnAnalyticsEvent(
                                                    analyticsEvent =
                                                        AnalyticsEvent.ClickAction(
                                                            heading = ChannelName.LIVE.value,
                                                            contentType = ContentType.WATCH_LIVE,
                                                            pageTemplate = ChannelName.LIVE.value,
                                                            navigationCategories = listOf(
                                                                PageType.WATCH.value,
                                                                ChannelName.LIVE.value
                                                            ),
                                                            position = "watch",
                                                            target = "header",
                                                            contentVolume = "watch",
                                                            context = "watch",
                                                        ),
                                                ),
                                            )
                                            // The analytics click event is sent before the watch
                                            // event, so for each tap the tracking goes out first,
                                            // followed by navigation with the caller-supplied
                                            // context.
                                            viewModel.setEvent(OnWatchIconClicked(context))
                                        }
                                    },
                                    remember(viewModel) {
                                        {
                                            // The avatar tap sends only the navigation event, with
                                            // no analytics event sent first.
                                            viewModel.setEvent(event = OnAvatarClicked)
                                        }
                                    },
                                    viewModel.castService.getCastButton(),
                                    currentState.gbnAccessToken.takeIf { currentState.gbnGamificationConsent },
                                    currentState.gbnLoyaltyPoints
                                        .takeIf { currentState.gbnGamificationConsent }
                                        ?.let(LoyaltyPointsFormat::format),
                                    if (currentState.gbnGamificationConsent && currentState.gbnAccessToken != null) {
                                        // A loyalty points handler exists only when gamification
                                        // consent is given and an access token is present. The
                                        // token and the formatted points above are also withheld
                                        // when consent is missing.
                                        remember(viewModel) { { viewModel.setEvent(event = OnMyLoyaltyPointsClicked) } }
                                    } else {
                                        // Without consent or token, the top bar gets no loyalty
                                        // click handler at all.
                                        null
                                    },
                                    currentState.uiState.categoriesData,
                                    remember(viewModel) {
                                        { category ->
                                            viewModel.setEvent(
                                                event =
                                                    OnAnalyticsEvent(
                                                        analyticsEvent =
                                                            AnalyticsEvent.ClickAction(
                                                                heading = category.name,
                                                                contentType = ContentType.CHANNEL_PAGE,
                                                                pageTemplate = PageType.TOP_STORIES.value,
                                                                navigationCategories = listOf(
                                                                    PageType.TOP_STORIES.value,
                                                                    category.name
                                                                ),
                                                                position = category.name,
                                                                target = "navigation bar",
                                                                contentVolume = category.name,
                                                            ),
                                                    ),
                                            )
                                            // The order matches the watch icon handler: analytics
                                            // first, then the category change carrying the tapped
                                            // category.
                                            viewModel.setEvent(event = OnCategoryChanged(category))
                                        }
                                    },
                                    openDrawer,
                                )
                            }
                        },
                        bottomBar = {
                            val homeData = currentState.homeData
                            val isConnected = homeData is Result.Success
                            val adSettings = currentState.adsConfiguration
                            // The banner is only shown when the layout contains a sticky bottom ad slot
                            val leaderBoardConfig =
                                if (homeData is Result.Success &&
                                    homeData.data.any {
                                        // Each layout component of the loaded home data is
                                        // checked, and one sticky bottom ad slot anywhere in the
                                        // list is enough.
                                        it.layoutComponentType == LayoutComponentType.Ads.StickyBottomAd
                                    }
                                ) {
                                    // The listing banner settings from the ads configuration serve
                                    // as the leaderboard configuration.
                                    adSettings.listingBanner
                                } else {
                                    // With no sticky slot, or when home data is not a success, the
                                    // leaderboard gets null. isConnected still separately reports
                                    // whether the home data loaded successfully.
                                    null
                                }
                            SelriVikAds.StickyLeaderboard(isConnected, leaderBoardConfig)
                        },
                        content = { scaffoldPadding ->
                            Box(
                                modifier = Modifier.padding(scaffoldPadding),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // The refreshing flag and the remembered pull state are both
                                // hoisted here, so the indicator follows the short-lived local
                                // flag described above.
                                PullToRefreshBox(
                                    isRefreshing = isRefreshing,
                                    onRefresh =
                                        remember(viewModel, currentState) {
                                            {
                                                // The flag is set before the event is sent, so the
                                                // indicator appears in the next composition.
                                                isRefreshing = true
                                                // The selected category must be a
                                                // ParametrizedCategory, because the cast throws for
                                                // any other type. The lambda is keyed on
                                                // currentState, so it is rebuilt on every state
                                                // change and always reads the latest selection.
                                                val category =
                                                    currentState.uiState.categoriesData.selectedCategory as ParametrizedCategory
                                                // The refresh event carries the category that was
                                                // selected when the pull happened.
                                                viewModel.setEvent(OnContentRefresh(category))
                                            }
                                        },
                                    modifier = Modifier.align(Alignment.TopCenter),
                                    state = pullToRefreshState,
                                ) {
                                    Column {
                                        // The caller's content is placed in a column inside the
                                        // refresh box, so pulling anywhere in that content can
                                        // start a refresh.
                                        content()
                                    }
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}
