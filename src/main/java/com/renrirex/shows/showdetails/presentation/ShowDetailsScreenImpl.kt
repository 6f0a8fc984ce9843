package com.renrirex.shows.showdetails.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.api.PlayerProvider
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.shows.showdetails.presentation.events.OnAnalyticsEvent
import com.renrirex.shows.showdetails.presentation.events.OnArticleOrClipClicked
import com.renrirex.shows.showdetails.presentation.events.OnLoadMoreClicked
import com.renrirex.shows.showdetails.presentation.events.OnScrollEndReached
import com.renrirex.shows.showdetails.presentation.events.OnShareClicked
import com.renrirex.shows.showdetails.presentation.events.OnShowAnimationFinished
import com.renrirex.shows.showdetails.presentation.events.OnShowClicked
import com.renrirex.shows.showdetails.presentation.events.OnShowFavouriteClicked
import com.renrirex.shows.showdetails.presentation.events.OnSyncShow
import com.renrirex.shows.showdetails.presentation.events.OnSyncShowLayout
import com.renrirex.shows.showdetails.presentation.state.ShowState
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikLottieAnimations
import com.renrirex.uicomponents.SelriVikTopBar
import com.renrirex.uicomponents.buttons.SelriVikFabBar
import com.selrivik.analytics.AdType
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.PlaybackEventType
import com.selrivik.analytics.VideoContentType
import java.util.UUID

@Composable
fun ShowDetailsScreenImpl(
    showId: Long,
    episodeId: Long,
) {
    val model = hiltViewModel<ShowViewModel>()
    // Sync is requested through OnLifecycleEvent, and the generic Error retry sends the same
    // OnSyncShow.
    OnLifecycleEvent {
        model.setEvent(OnSyncShow(showId, episodeId))
    }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // changes in that time are not seen until it resumes.
    val state = model.viewState.collectAsStateWithLifecycle().value
    when (state) {
        is ShowState.Loading -> SelriVikLoadingScreen()
        is ShowState.Error ->
            if (state.error is ErrorEntity.LoadingLayoutContracts) {
                SelriVikErrorScreen(onRetry = { model.setEvent(OnSyncShowLayout) })
            } else {
                SelriVikErrorScreen(onRetry = { model.setEvent(OnSyncShow(showId, episodeId)) })
            }

        is ShowState.Success -> {
            val castState by model.castStateHolder.castState.collectAsState()
            // This repeats the load from OnLifecycleEvent, so a connected cast session also
            // reloads from that path, not only when the connection state changes.
            OnLifecycleEvent {
                if (castState.castConnectionState.isCastConnected()) {
                    model.castService.loadRemoteMedia(state.showVideo.video?.stream)
                }
            }
            // This runs on first composition and again whenever the connection state changes.
            // Media is loaded only when that state counts as connected. The stream may be null and
            // is passed through as is.
            LaunchedEffect(castState.castConnectionState) {
                if (castState.castConnectionState.isCastConnected()) {
                    model.castService.loadRemoteMedia(state.showVideo.video?.stream)
                }
            }
            // These arguments are positional, and episodeId and showId are both Long while
            // castConnectionState and autoPlayMediaCondition are both Int. Reordering ShowScreen's
            // parameters would therefore still compile but silently swap the values.
            ShowScreen(
                episodeId,
                model.playerProvider,
                castState.castConnectionState,
                castState.castPlayingStatus,
                state,
                showId,
                state.autoPlayMediaCondition,
                model::setEvent,
            )
        }
    }
}


@Composable
private fun ShowScreen(
    episodeId: Long,
    player: PlayerProvider,
    castConnectionState: Int,
    castPlayingStatus: Boolean,
    state: ShowState.Success,
    showId: Long,
    autoPlayMediaCondition: Int,
    onEvent: (Event) -> Unit,
) {
    val isPlaying = remember { mutableStateOf(false) }
    // Both flags are remembered only inside ShowScreen, so a switch to Loading or Error and back
    // resets them to false and true.
    val autoPlay = remember { mutableStateOf(true) }
    // This is null unless the layout has a ShowData component whose first content item has a
    // primary section title. On null the top bar title, FAB path and modal title fall back to "",
    // and favourite taps are ignored.
    val showName = state.showLayoutData.data.firstOrNull { it.layoutComponentType.type == LayoutComponentType.ShowData.type }
        ?.contentData?.firstOrNull()?.primarySection?.title

    // This is keyed on showId only, so the page display is sent once per show. It carries whatever
    // showName was at that moment, and a name that resolves later is not resent.
    LaunchedEffect(key1 = showId) {
        onEvent(
            OnAnalyticsEvent(
                event =
                    AnalyticsEvent.PageDisplay(
                        pageType = PageType.WATCH.value,
                        pageTravelPath = listOf(PageType.WATCH.value),
                        contentType = ContentType.SHOW_DETAILS,
                        showName = showName,
                    ),
            ),
        )
    }

    // The container is transparent so the background brush on the modifier shows through behind
    // the bars and content.
    Scaffold(
        containerColor = Color.Transparent,
        modifier = Modifier
            .background(SelriVikColors.backgroundBrush),
        topBar = {
            Column(
                modifier =
                    Modifier.padding(
                        start = dimensions.size.horizontalScreenOffset,
                        end = dimensions.size.horizontalScreenOffset,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SelriVikTopBar.CenterAligned(
                    title = showName ?: "",
                    topBarIcons =
                        listOf(
                            SelriVikTopBar.TopBarIconData.Dynamic.Favourite(
                                {
                                    // OnShowFavouriteClicked needs a non-null name, so tapping
                                    // favourite does nothing until showName is known.
                                    if (showName != null) {
                                        onEvent(
                                            OnShowFavouriteClicked(
                                                id = showId,
                                                showName = showName,
                                            ),
                                        )
                                    }
                                },
                                selected = state.uiComponentsState.showFavourite,
                            ),
                        ),
                    onGoBackClicked = {
                        onEvent(
                            OnAnalyticsEvent(
                                event = AnalyticsEvent.ClickAction(
                                    pageType = PageType.WATCH.value,
                                    pageTravelPath = listOf(PageType.WATCH.value),
                                    elementName = "back",
                                    sectionName = "header",
                                    category = "back",
                                ),
                            ),
                        )
                    },
                )
            }
        },
        bottomBar = {
            if (state.showLayoutData.data.any { it.layoutComponentType == LayoutComponentType.Ads.StickyBottomAd }) {
                // The leaderboard appears only when the layout contains a StickyBottomAd
                // component, and it always uses the listingBanner configuration.
                SelriVikAds.Leaderboard(state.adsConfiguration.listingBanner)
            }
        },
        floatingActionButton = {
            if (state.uiComponentsState.showFlavoredItems) {
                // The FAB bar is shown only when showFlavoredItems is set. Bookmarking is always
                // disabled here, so isBookmarked is display only.
                SelriVikFabBar(
                    shareId = "123",
                    onShareClick = {
                        onEvent(
                            OnAnalyticsEvent(
                                event =
                                    AnalyticsEvent.ClickAction(
                                        pageType = PageType.WATCH.value,
                                        pageTravelPath =
                                            listOf(
                                                PageType.WATCH.value,
                                                showName ?: "",
                                            ),
                                        elementName = "share",
                                        sectionName = "icon link",
                                        showName = showName,
                                        category = "share",
                                        elementId = "share",
                                    ),
                            ),
                        )
                        onEvent(OnShareClicked("show.fullUrl"))
                    },
                    onCommentsClick = {
                        onEvent(
                            OnAnalyticsEvent(
                                event =
                                    AnalyticsEvent.ClickAction(
                                        pageType = PageType.WATCH.value,
                                        pageTravelPath =
                                            listOf(
                                                PageType.WATCH.value,
                                                showName ?: "",
                                            ),
                                        elementName = "comment",
                                        sectionName = "icon link",
                                        showName = showName,
                                        category = "comment",
                                        elementId = "comment",
                                        contentType = ContentType.SHOW_DETAILS,
                                    ),
                            ),
                        )
                    },
                    isBookmarked = state.uiComponentsState.showSaved,
                    isBookmarkEnabled = false,
                )
            }
        },
        content = { paddingValues ->
            LayoutContractContent(
                modifier = Modifier.padding(paddingValues),
                layoutData = state.showLayoutData,
                onRetry = { onEvent(OnSyncShowLayout) },
                onShowsTeasersClick = { layoutComponentItem ->
                    when (layoutComponentItem.layoutComponentType) {
                        // The ShowTeasers object and any ShowsTeasers instance are handled alike.
                        // Other carousel types fall to else and do nothing.
                        LayoutComponentType.Carrousel.ShowTeasers,
                        is LayoutComponentType.Carrousel.ShowsTeasers,
                        -> {
                            // An item without a primarySectionId sends neither the analytics click
                            // nor the navigation event.
                            layoutComponentItem.primarySectionId?.let {
                                onEvent(
                                    OnAnalyticsEvent(
                                        event =
                                            AnalyticsEvent.ClickAction(
                                                pageType = PageType.WATCH.value,
                                                pageTravelPath =
                                                    listOf(
                                                        PageType.WATCH.value,
                                                        showName ?: "",
                                                        layoutComponentItem.analyticValue,
                                                    ),
                                                elementName = layoutComponentItem.analyticValue,
                                                sectionName = "module",
                                                showName = showName,
                                                category = "don't miss module",
                                            ),
                                    ),
                                )
                                // The analytics click is sent before navigation, for every click
                                // path in this screen.
                                onEvent(OnShowClicked(it, layoutComponentItem.itemId))
                            }
                        }

                        is LayoutComponentType.Carrousel.ClipsTeasers -> onEvent(
                            OnArticleOrClipClicked(
                                layoutComponentItem,
                            ),
                        )

                        else -> Unit
                    }
                },
                onRemoteClick = {
                    onEvent(
                        OnAnalyticsEvent(
                            event =
                                AnalyticsEvent.ClickAction(
                                    pageType = PageType.WATCH.value,
                                    pageTravelPath =
                                        listOf(
                                            PageType.WATCH.value,
                                            showName ?: "",
                                            it.analyticValue,
                                        ),
                                    elementName = it.analyticValue,
                                    sectionName = "module",
                                    category = "more module",
                                    contentType = ContentType.SHOW_DETAILS,
                                ),
                        ),
                    )
                    onEvent(OnArticleOrClipClicked(it))
                },
                onLatestEpisodesShowClick = {
                    onEvent(
                        OnAnalyticsEvent(
                            event =
                                AnalyticsEvent.ClickAction(
                                    pageType = PageType.WATCH.value,
                                    pageTravelPath =
                                        listOf(
                                            PageType.WATCH.value,
                                            showName ?: "",
                                            it.analyticValue,
                                        ),
                                    elementName = it.analyticValue,
                                    sectionName = "module",
                                    category = "latest episodes module",
                                    contentType = ContentType.SHOW_DETAILS,
                                    showName = it.analyticValue,
                                ),
                        ),
                    )
                    onEvent(OnShowClicked(it.primarySectionId, it.itemId))
                },
                onScrollEndReached = {
                    if (state.showLayoutData.data.any { it.isPartOfInfiniteScroll }) {
                        // Reaching the end of the list requests more only when some component is
                        // part of infinite scroll. Otherwise the callback is ignored.
                        onEvent(
                            OnScrollEndReached(
                                showId = showId,
                            ),
                        )
                    }
                },
                onCTAClick = { primarySectionId, layoutComponentId ->
                    onEvent(
                        OnAnalyticsEvent(
                            event =
                                AnalyticsEvent.ClickAction(
                                    pageType = PageType.WATCH.value,
                                    pageTravelPath =
                                        listOf(
                                            PageType.WATCH.value,
                                            showName ?: "",
                                        ),
                                    elementName = "load more",
                                    sectionName = "listing",
                                    category = "latest episodes module",
                                    elementId = "load more",
                                    showName = ChannelName.SHOW.value,
                                    contentType = ContentType.SHOW_DETAILS,
                                ),
                        ),
                    )
                    onEvent(OnLoadMoreClicked(primarySectionId, layoutComponentId))
                },
                adsConfig = state.adsConfiguration,
                isCurrentlyDisplaying = isPlaying.value,
            ) {
                // The video object is kept for as long as the stream stays the same. A new Success
                // state with an equal stream but a different video instance still hands the player
                // the earlier object.
                val video =
                    remember(key1 = state.showVideo.video?.stream) {
                        state.showVideo.video
                    }
                // Both player branches share this callback, so analytics and pre-roll handling
                // behave the same with or without a stream.
                val onPlaying: (PlaybackEventData) -> Unit = {
                    if (it.adEventType == PlaybackEventType.AD_START && it.adType == AdType.PRE_ROLL) {
                        // Once a pre-roll ad starts, autoPlay stays false, and every later
                        // VideoPlayer call gets shouldPlay = false. This lasts until ShowScreen
                        // leaves composition, for example when the state stops being Success.
                        autoPlay.value = false
                    }
                    onEvent(
                        OnAnalyticsEvent(
                            event =
                                AnalyticsEvent.PlayerEvent(
                                    uvid = state.showVideo.videoType.uvid,
                                    videoName = state.showVideo.videoType.videoTypeName,
                                    videoDuration = it.videoDuration,
                                    videoType = VideoContentType.VOD,
                                    contentType = ContentType.SHOW_DETAILS,
                                    pageTitle = showName,
                                    showName = showName,
                                    pageTravelPath = listOf(PageType.SHOW.value, showName ?: ""),
                                    event = it,
                                    shouldAutoPlay = it.shouldAutoPlay ?: false,
                                ),
                        ),
                    )
                }
                // This check reads the current state's video, while the player below receives the
                // remembered video.
                if (state.showVideo.video?.stream != null) {
                    // Recreates the player whenever the stream changes
                    key(video?.stream) {
                        // The unnamed false argument sits between named ones, which Kotlin allows
                        // only while it stays in its declared position. Moving it breaks the call.
                        player.VideoPlayer(
                            video = video,
                            analyticTravelPath = "",
                            readableDate = null,
                            thumbnailUrl = state.thumbnailUrl,
                            onViewedMaxDuration = { if (it != isPlaying.value) isPlaying.value = it },
                            isCurrentlyDisplaying = isPlaying.value,
                            shouldPlay = autoPlay.value,
                            castConnectionState = castConnectionState,
                            castPlayingStatus = castPlayingStatus,
                            false,
                            isFullScreenMode = false,
                            isCarouselVideo = false,
                            autoPlayMediaCondition = autoPlayMediaCondition,
                            mediaUrl = video?.stream,
                            uniqueMediaId = null,
                            onPlaying = onPlaying,
                        )
                    }
                } else {
                    player.VideoPlayer(
                        video = null,
                        analyticTravelPath = "",
                        readableDate = null,
                        thumbnailUrl = state.thumbnailUrl,
                        onViewedMaxDuration = { if (it != isPlaying.value) isPlaying.value = it },
                        isCurrentlyDisplaying = isPlaying.value,
                        shouldPlay = autoPlay.value,
                        castConnectionState = castConnectionState,
                        castPlayingStatus = castPlayingStatus,
                        false,
                        isFullScreenMode = false,
                        isCarouselVideo = false,
                        autoPlayMediaCondition = autoPlayMediaCondition,
                        mediaUrl = UUID.randomUUID().toString(),
                        uniqueMediaId = null,
                        onPlaying = onPlaying,
                    )
                }
            }
        },
    )
    // The modal shows only while the status is ShouldBeShown. When the animation finishes it
    // reports OnShowAnimationFinished.
    Box(
        modifier = Modifier
            .padding(horizontal = gridPadding.grid_10)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        SelriVikLottieAnimations.FavouritesModal(
            saveAnimationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
            videoTitle = showName ?: "",
            showNotificationModal = state.uiComponentsState.showFavouriteAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
            onAnimationShown = {
                onEvent(OnShowAnimationFinished)
            },
        )
    }
}
