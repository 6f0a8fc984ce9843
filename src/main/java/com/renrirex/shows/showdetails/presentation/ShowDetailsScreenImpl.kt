/*
 * Renders the details page for one show and episode from the state of a Hilt-provided
 * ShowViewModel. The state picks a loading screen, an error screen with a retry, or the full page.
 * On success, ShowDetailsScreenImpl also pushes the current stream to a connected cast device. It
 * then hands the state, the cast state and the player provider to ShowScreen. ShowScreen draws the
 * top bar, an optional sticky ad, the FAB bar, the layout-contract content with a video player at
 * its head, and a favourite animation overlay. Every user action leaves as an Event through a
 * single onEvent callback, which is model::setEvent, and analytics events are usually sent just
 * before the matching action event.
 */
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

/**
 * Entry composable for a show page, identified by showId and episodeId. It starts a sync through
 * the ViewModel, then chooses which UI to draw from the ViewModel's collected view state.
 */
@Composable
fun ShowDetailsScreenImpl(
    showId: Long,
    episodeId: Long,
) {
    // hiltViewModel resolves the ViewModel from the current ViewModelStoreOwner, so recomposition
    // reuses the same instance instead of creating a new one.
    val model = hiltViewModel<ShowViewModel>()
    // The sync request is sent from the OnLifecycleEvent callback. It uses the same showId and
    // episodeId that the generic error retry below sends again.
    OnLifecycleEvent {
        model.setEvent(OnSyncShow(showId, episodeId))
    }
    // Reading .value here means every new emission recomposes this function and runs the when
    // again. Because state is a local val, the is checks below smart-cast it to each ShowState
    // subtype.
    val state = model.viewState.collectAsStateWithLifecycle().value
    when (state) {
        is ShowState.Loading -> SelriVikLoadingScreen()
        is ShowState.Error ->
            if (state.error is ErrorEntity.LoadingLayoutContracts) {
                // A failure of kind LoadingLayoutContracts retries with OnSyncShowLayout, which
                // carries no ids. Every other error resends the full OnSyncShow, on the line
                // below.
                SelriVikErrorScreen(onClickAction = { model.setEvent(OnSyncShowLayout) })
            } else {
                SelriVikErrorScreen(onClickAction = { model.setEvent(OnSyncShow(showId, episodeId)) })
            }

        is ShowState.Success -> {
            // The cast state is collected with collectAsState and read through a delegate, so any
            // change to the connection state or playing status recomposes this branch.
            val castState by model.castStateHolder.castState.collectAsState()
            // On a lifecycle callback, if a cast session is already connected, the current stream
            // is loaded onto the remote device. The stream is null when the show has no video or
            // the video has no stream.
            OnLifecycleEvent {
                if (castState.castConnectionState.isCastConnected()) {
                    model.castService.loadRemoteMedia(state.showVideo.video?.stream)
                }
            }
            // Keyed on the connection state value, this runs on first entry into Success and again
            // each time that value changes. For example, a change to a connected state sends the
            // current stream to the cast device.
            LaunchedEffect(castState.castConnectionState) {
                if (castState.castConnectionState.isCastConnected()) {
                    model.castService.loadRemoteMedia(state.showVideo.video?.stream)
                }
            }
            // The arguments are positional, so their order must match ShowScreen's parameter list.
            // Swapping episodeId and showId, which are both Long, would still compile.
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


/**
 * Lays out the loaded show page inside a Scaffold and reports every interaction through onEvent.
 * It holds two pieces of local state shared with the video player: whether the player should
 * stick, and whether a pre-roll may still be shown. The cast values are passed straight through to
 * the player.
 */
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
    // Mirrors the player's stick state. The player reports changes through onShouldStickChanged
    // and reads the value back through shouldStick, and the guard there writes only on a real
    // change. The state is remembered, so it survives recomposition but resets when ShowScreen
    // leaves composition.
    val isPlaying = remember { mutableStateOf(false) }
    // Starts as true and becomes false once a pre-roll ad starts. It is passed as
    // canDisplayPreRoll, so a player built later in the same composition, for example after a
    // stream change, is told not to show a pre-roll.
    val autoPlay = remember { mutableStateOf(true) }
    // Takes the first component whose type matches ShowData, then the title of that component's
    // first content item. The result is null if there is no such component, contentData is null or
    // empty, or there is no primarySection. It is recomputed on every recomposition, and most uses
    // fall back to an empty string.
    val showName = state.showLayoutData.data.firstOrNull { it.layoutComponentType.type == LayoutComponentType.ShowData.type }
        ?.contentData?.firstOrNull()?.primarySection?.title

    // Sends the page-display analytics once per showId, and again only when showId changes. The
    // showName captured at launch is used as channelName, so it is null if the layout did not yet
    // hold a ShowData title.
    LaunchedEffect(key1 = showId) {
        onEvent(
            OnAnalyticsEvent(
                analyticsEvent =
                    AnalyticsEvent.PageDisplay(
                        page = PageType.WATCH.value,
                        pagePath = listOf(PageType.WATCH.value),
                        contentType = ContentType.SHOW_DETAILS,
                        channelName = showName,
                    ),
            ),
        )
    }

    // The transparent containerColor lets the background brush set on the modifier show through
    // behind all Scaffold slots.
    Scaffold(
        containerColor = Color.Transparent,
        modifier = Modifier
            .background(SelriVikColors.BackgroundBrush),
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
                // With no show name the title is empty. The favourite click below is ignored in
                // that case, because OnShowFavouriteClicked needs a non-null name.
                SelriVikTopBar.CenterAligned(
                    title = showName ?: "",
                    actions =
                        listOf(
                            SelriVikTopBar.TopBarIconData.Static.Favourite(
                                onClick = {
                                    if (showName != null) {
                                        // showName is a local val, so the null check smart-casts
                                        // it here. The icon's favourite state comes from
                                        // uiComponentsState, so the icon changes only after the
                                        // ViewModel publishes a new state.
                                        onEvent(
                                            OnShowFavouriteClicked(
                                                id = showId,
                                                name = showName,
                                            ),
                                        )
                                    }
                                },
                                isFavourite = state.uiComponentsState.showFavourite,
                            ),
                        ),
                    navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                    onNavigationButtonClicked = {
                        onEvent(
                            OnAnalyticsEvent(
                                analyticsEvent = AnalyticsEvent.ClickAction(
                                    page = PageType.WATCH.value,
                                    pagePath = listOf(PageType.WATCH.value),
                                    click = "back",
                                    clickChapter1 = "header",
                                    clickChapter2 = "back",
                                ),
                            ),
                        )
                    },
                )
            }
        },
        bottomBar = {
            if (state.showLayoutData.data.any { it.layoutComponentType == LayoutComponentType.Ads.StickyBottomAd }) {
                // The leaderboard banner fills the bottom bar only when the layout data contains a
                // StickyBottomAd component. It uses the listingBanner entry of the ads
                // configuration.
                SelriVikAds.Leaderboard(state.adsConfiguration.listingBanner)
            }
        },
        floatingActionButton = {
            if (state.uiComponentsState.showFlavoredItems) {
                // The FAB bar is shown only when showFlavoredItems is set. Bookmarking is always
                // disabled here (showSave is off).
                SelriVikFabBar(
                    modifier = Modifier,
                    commentCount = "",
                    onShareClick = {
                        onEvent(
                            OnAnalyticsEvent(
                                analyticsEvent =
                                    AnalyticsEvent.ClickAction(
                                        page = PageType.WATCH.value,
                                        pagePath =
                                            listOf(
                                                PageType.WATCH.value,
                                                showName ?: "",
                                            ),
                                        click = "share",
                                        clickChapter1 = "icon link",
                                        channelName = showName,
                                        clickChapter2 = "share",
                                        clickChapter3 = "share",
                                    ),
                            ),
                        )
                        onEvent(OnShareClicked("show.fullUrl"))
                    },
                    onCommentsClick = {
                        onEvent(
                            OnAnalyticsEvent(
                                analyticsEvent =
                                    AnalyticsEvent.ClickAction(
                                        page = PageType.WATCH.value,
                                        pagePath =
                                            listOf(
                                                PageType.WATCH.value,
                                                showName ?: "",
                                            ),
                                        click = "comment",
                                        clickChapter1 = "icon link",
                                        channelName = showName,
                                        clickChapter2 = "comment",
                                        clickChapter3 = "comment",
                                        contentType = ContentType.SHOW_DETAILS,
                                    ),
                            ),
                        )
                    },
                    onSaveClick = {},
                    showSave = false,
                    isSaved = state.uiComponentsState.showSaved,
                    onLikeClick = {},
                    showLike = false,
                    isLiked = false,
                    showComments = true,
                )
            }
        },
        content = { paddingValues ->
            LayoutContractContent(
                modifier = Modifier.padding(paddingValues),
                loadingLayoutComponentContentDataResult = state.showLayoutData,
                onTryAgainClicked = { onEvent(OnSyncShowLayout) },
                carouselsOnClick = { layoutComponentItem ->
                    when (layoutComponentItem.layoutComponentType) {
                        // ShowTeasers is matched by equality and any ShowsTeasers by type check,
                        // and both take the same path. ClipsTeasers opens an article or clip, and
                        // every other carousel type ignores the click.
                        LayoutComponentType.Carrousel.ShowTeasers,
                        is LayoutComponentType.Carrousel.ShowsTeasers,
                        -> {
                            // A teaser item without a primarySectionId is dropped completely, with
                            // no analytics and no navigation.
                            layoutComponentItem.primarySectionId?.let {
                                // The analytics event is sent before OnShowClicked, so the
                                // ViewModel receives the click report ahead of the navigation
                                // event.
                                onEvent(
                                    OnAnalyticsEvent(
                                        analyticsEvent =
                                            AnalyticsEvent.ClickAction(
                                                page = PageType.WATCH.value,
                                                pagePath =
                                                    listOf(
                                                        PageType.WATCH.value,
                                                        showName ?: "",
                                                        layoutComponentItem.analyticValue,
                                                    ),
                                                click = layoutComponentItem.analyticValue,
                                                clickChapter1 = "module",
                                                channelName = showName,
                                                clickChapter2 = "don't miss module",
                                            ),
                                    ),
                                )
                                // The section id from the let and the item's own itemId are sent
                                // together to open the selected show or episode.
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
                bigRegularOnClick = {
                    onEvent(
                        OnAnalyticsEvent(
                            analyticsEvent =
                                AnalyticsEvent.ClickAction(
                                    page = PageType.WATCH.value,
                                    pagePath =
                                        listOf(
                                            PageType.WATCH.value,
                                            showName ?: "",
                                            it.analyticValue,
                                        ),
                                    click = it.analyticValue,
                                    clickChapter1 = "module",
                                    clickChapter2 = "more module",
                                    contentType = ContentType.SHOW_DETAILS,
                                ),
                        ),
                    )
                    onEvent(OnArticleOrClipClicked(it))
                },
                smallCatchupOnClick = {
                    onEvent(
                        OnAnalyticsEvent(
                            analyticsEvent =
                                AnalyticsEvent.ClickAction(
                                    page = PageType.WATCH.value,
                                    pagePath =
                                        listOf(
                                            PageType.WATCH.value,
                                            showName ?: "",
                                            it.analyticValue,
                                        ),
                                    click = it.analyticValue,
                                    clickChapter1 = "module",
                                    clickChapter2 = "latest episodes module",
                                    contentType = ContentType.SHOW_DETAILS,
                                    channelName = it.analyticValue,
                                ),
                        ),
                    )
                    onEvent(OnShowClicked(it.primarySectionId, it.itemId))
                },
                onScrollEndReached = {
                    if (state.showLayoutData.data.any { it.isPartOfInfiniteScroll }) {
                        // Reaching the end of the list requests more content only when at least
                        // one layout component is flagged isPartOfInfiniteScroll. Otherwise the
                        // callback does nothing, and only showId is sent.
                        onEvent(
                            OnScrollEndReached(
                                showId = showId,
                            ),
                        )
                    }
                },
                onLoadMoreClick = { primarySectionId, layoutComponentId ->
                    onEvent(
                        OnAnalyticsEvent(
                            analyticsEvent =
                                AnalyticsEvent.ClickAction(
                                    page = PageType.WATCH.value,
                                    pagePath =
                                        listOf(
                                            PageType.WATCH.value,
                                            showName ?: "",
                                        ),
                                    click = "load more",
                                    clickChapter1 = "listing",
                                    clickChapter2 = "latest episodes module",
                                    clickChapter3 = "load more",
                                    channelName = ChannelName.SHOW.value,
                                    contentType = ContentType.SHOW_DETAILS,
                                ),
                        ),
                    )
                    onEvent(OnLoadMoreClicked(primarySectionId, layoutComponentId))
                },
                adsConfiguration = state.adsConfiguration,
            ) {
                // Remembered against the stream. While the stream is unchanged, the first video
                // object is kept even if state replaces showVideo.video with a new instance. A
                // different stream, or a change to null, recomputes the value.
                val video =
                    remember(key1 = state.showVideo.video?.stream) {
                        state.showVideo.video
                    }
                // Shared by both player branches. It forwards each playback event as player
                // analytics, using the show's video type for the id and broadcasting type.
                // videoAutoMode falls back to false when the event has no shouldAutoPlay value.
                val onPlaying: (PlaybackEventData) -> Unit = {
                    if (it.adEventType == PlaybackEventType.AD_START && it.adType == AdType.PRE_ROLL) {
                        // For example, an AD_START event with PRE_ROLL sets autoPlay to false, so
                        // the next composition passes canDisplayPreRoll = false to the player.
                        // Other ad events and other ad types leave the value unchanged.
                        autoPlay.value = false
                    }
                    onEvent(
                        OnAnalyticsEvent(
                            analyticsEvent =
                                AnalyticsEvent.PlayerEvent(
                                    videoId = state.showVideo.videoType.uvid,
                                    videoBroadcastingType = state.showVideo.videoType.videoTypeName,
                                    videoDuration = it.videoDuration,
                                    videoContentType = VideoContentType.VOD,
                                    contentType = ContentType.SHOW_DETAILS,
                                    page = showName,
                                    channelName = showName,
                                    pagePath = listOf(PageType.SHOW.value, showName ?: ""),
                                    data = it,
                                    videoAutoMode = it.shouldAutoPlay ?: false,
                                ),
                        ),
                    )
                }
                // The stream check reads the live state, while the player is fed the remembered
                // video from above. Both hold the same stream, because the remember is keyed on
                // it.
                if (state.showVideo.video?.stream != null) {
                    // Recreates the player whenever the stream changes
                    key(video?.stream) {
                        // The remembered video is passed as ads, and its stream is also passed as
                        // the player's key, matching the surrounding key block.
                        player.VideoPlayer(
                            ads = video,
                            description = "",
                            textSizeFactor = null,
                            thumbnailUrl = state.thumbnailUrl,
                            onShouldStickChanged = { if (it != isPlaying.value) isPlaying.value = it },
                            shouldStick = isPlaying.value,
                            canDisplayPreRoll = autoPlay.value,
                            castConnectionState = castConnectionState,
                            castPlayingStatus = castPlayingStatus,
                            isFromArticle = false,
                            isLive = false,
                            shouldIncludeDivider = false,
                            autoPlayMediaCondition = autoPlayMediaCondition,
                            key = video?.stream,
                            onRetryLoading = null,
                            onPlayingEvent = onPlaying,
                        )
                    }
                } else {
                    // Without a stream, the player gets no media and shows only the thumbnail. A
                    // new random UUID string is generated as its key each time this branch
                    // recomposes.
                    player.VideoPlayer(
                        ads = null,
                        description = "",
                        textSizeFactor = null,
                        thumbnailUrl = state.thumbnailUrl,
                        onShouldStickChanged = { if (it != isPlaying.value) isPlaying.value = it },
                        shouldStick = isPlaying.value,
                        canDisplayPreRoll = autoPlay.value,
                        castConnectionState = castConnectionState,
                        castPlayingStatus = castPlayingStatus,
                        isFromArticle = false,
                        isLive = false,
                        shouldIncludeDivider = false,
                        autoPlayMediaCondition = autoPlayMediaCondition,
                        key = UUID.randomUUID().toString(),
                        onRetryLoading = null,
                        onPlayingEvent = onPlaying,
                    )
                }
            }
        },
    )
    // Emitted after the Scaffold rather than inside it. It is centred, fills the width, and is
    // inset horizontally by grid_10.
    Box(
        modifier = Modifier
            .padding(horizontal = gridPadding.grid_10)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // Visible only while the status equals ShouldBeShown. When the animation ends it sends
        // OnShowAnimationFinished, so the ViewModel can change that status and hide the modal. The
        // item name falls back to an empty string when the show name is unknown.
        SelriVikLottieAnimations.FavouritesModal(
            animationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
            itemName = showName ?: "",
            visible = state.uiComponentsState.showFavouriteAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
            onAnimationFinished = {
                onEvent(OnShowAnimationFinished)
            },
        )
    }
}
