/*
 * Shows the live watch page and hands its video over to picture-in-picture when the user leaves
 * it. LiveScreen turns LiveViewModel's state into either a loading screen or LiveWatchScreen,
 * passing along the view model's player, cast and event handlers. LiveWatchScreen keeps local
 * Compose state that several callbacks share. For example, visibility reported by the player is
 * fed back into the player and into the sticky layout, and playback events drive the loyalty timer
 * and the comment bar. Navigation listeners, a back-press callback, a lifecycle observer and
 * activity listeners are each registered in a DisposableEffect and removed in its onDispose. Every
 * user action and player event is reported as an analytics event through onEvent before its
 * navigation or view-model event is sent.
 */
package com.renrirex.watch.presentation.screens.live.presentation

import android.app.Activity
import android.app.PictureInPictureParams
import android.util.Rational
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.core.app.OnPictureInPictureModeChangedProvider
import androidx.core.app.OnUserLeaveHintProvider
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.renrirex.api.PlayerProvider
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.comments.presentation.sheet.LiveCommentInputBar
import com.renrirex.comments.presentation.sheet.LiveCommentsSheet
import com.renrirex.comments.presentation.sheet.liveCommentsAllowed
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.WindowOverlay
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.core.shared.events.OnTrackLoyaltyEvent
import com.renrirex.core.utils.findActivityOrNull
import com.renrirex.domain.models.HeadlineLinkType
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.utils.VideoType
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.buttons.SelriVikFabBar
import com.renrirex.watch.presentation.screens.live.events.OnAnalyticsEvent
import com.renrirex.watch.presentation.screens.live.events.OnCarouselItemClicked
import com.renrirex.watch.presentation.screens.live.events.OnCarouselScheduleItemClicked
import com.renrirex.watch.presentation.screens.live.events.OnReloadLiveStream
import com.renrirex.watch.presentation.screens.live.events.OnSyncLiveWatchContract
import com.renrirex.watch.presentation.screens.live.events.OnSyncScheduleTeasers
import com.renrirex.watch.presentation.screens.live.state.LiveState
import com.renrirex.watch.presentation.screens.main.events.OnHeadlineLinkClicked
import com.renrirex.watch.presentation.screens.main.presentation.WatchViewModel
import com.renrirex.watch.presentation.screens.main.presentation.navigation.WatchDestination
import com.selrivik.analytics.AdType
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventType
import com.selrivik.analytics.VideoContentType
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

@Composable
internal fun LiveScreen(watchViewModel: WatchViewModel, watchNavController: NavController) {
    // hiltViewModel resolves LiveViewModel from the current ViewModelStoreOwner, so the same
    // instance and its state outlive recompositions of this function.
    val viewModel = hiltViewModel<LiveViewModel>()

    // Asks the view model to sync schedule teasers each time the OnLifecycleEvent callback fires.
    OnLifecycleEvent {
        viewModel.setEvent(OnSyncScheduleTeasers)
    }

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    when (val current = state) {
        is LiveState.Loading -> SelriVikLoadingScreen()
        is LiveState.Loaded -> LiveWatchScreen(
            liveState = current,
            onEvent = viewModel::setEvent,
            onWatchEvent = watchViewModel::setEvent,
            controller = watchNavController,
            provider = viewModel.playerProvider,
            castService = viewModel.castService,
            castStateHolder = viewModel.castStateHolder
        )
    }
}

/**
 * Renders a loaded live page: the layout contract with the live player embedded, the sticky bottom
 * ad, the comments FAB, input bar and sheet, plus all picture-in-picture, cast and back-press
 * wiring.
 */
@Composable
private fun LiveWatchScreen(
    liveState: LiveState.Loaded,
    onEvent: (Event) -> Unit,
    onWatchEvent: (Event) -> Unit,
    controller: NavController,
    provider: PlayerProvider,
    castService: CastService,
    castStateHolder: CastStateHolder
) {
    var isVideoFullScreen by remember { mutableStateOf(false) }
    var isLiveVideoVisible by remember { mutableStateOf(false) }
    // Starts enabled and is passed to the player; it turns false once a pre-roll ad starts.
    var isCommentBarEnabled by remember { mutableStateOf(true) }
    var isVideoPlaying by remember { mutableStateOf(false) }
    // rememberSaveable keeps this flag across configuration changes, so rotating the device does
    // not allow a second loyalty watch event. AtomicBoolean is Serializable, which lets it be
    // stored in the saved-state bundle.
    val watchEventSent = rememberSaveable { AtomicBoolean(false) }

    // Keyed on isVideoPlaying, so every change cancels the running coroutine and starts a new one.
    // The event therefore needs 8 seconds of uninterrupted playing state. Example: play at 0s and
    // pause at 5s cancels the wait; resuming at 10s sends the event at 18s.
    LaunchedEffect(isVideoPlaying) {
        if (!isVideoPlaying || watchEventSent.get()) return@LaunchedEffect

        delay(8_000)

        // getAndSet makes the send happen at most once even if an earlier check passed before
        // another run already set the flag.
        if (!watchEventSent.getAndSet(true)) {
            onEvent(
                OnTrackLoyaltyEvent(
                    action = "watch",
                    entity = "video",
                    entityId = "https://www.broadcaster.example/watch/live-${System.currentTimeMillis()}"
                )
            )
        }
    }

    val castState by castStateHolder.castState.collectAsState()
    val castConnectionState = castState.castConnectionState

    // Restarts whenever the connection state changes and loads the current live stream on the cast
    // device only when the new state counts as connected.
    LaunchedEffect(key1 = castState.castConnectionState) {
        if (castState.castConnectionState.isCastConnected()) {
            castService.loadRemoteMedia(
                url = liveState.adsResponse?.stream
            )
        }
    }

    DisposableEffect(Unit) {
        onDispose {
        }
    }

    // LocalView is used to find the NavController that hosts this screen, which is separate from
    // the watch controller passed in.
    val holder = LocalView.current
    val currentContext = LocalContext.current
    DisposableEffect(holder, provider) {
        // Runs on first composition and whenever holder or provider change, bringing the live
        // player back from picture-in-picture into the page.
        provider.returnFromPictureInPicture("live")

        // findNavController throws when the view is not inside a NavHost, so runCatching turns
        // that case into null and no listener is registered.
        val navController = runCatching { holder.findNavController() }.getOrNull()
        // Captured once when the effect starts. If it is null, every destination change afterwards
        // sends the player to picture-in-picture.
        val startDestination = navController?.currentDestination?.id

        // Leaving the destination that hosted the live player keeps playback going in picture-in-picture
        val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (startDestination == null || destination.id != startDestination) {
                provider.continueInPictureInPicture(currentContext, "live")
            }
        }

        navController?.addOnDestinationChangedListener(navListener)

        onDispose {
            navController?.removeOnDestinationChangedListener(navListener)
        }
    }

    // Listens on the watch-level controller; moving to any other header route sends the live
    // player to picture-in-picture, while other routes leave it alone.
    DisposableEffect(controller, provider) {
        val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val isHeaderNavigation = destination.route in WatchDestination.headerRoutesBesidesLive

            if (isHeaderNavigation) {
                provider.continueInPictureInPicture(currentContext, "live")
            }
        }

        controller.addOnDestinationChangedListener(navListener)

        onDispose {
            controller.removeOnDestinationChangedListener(navListener)
        }
    }

    val onBackPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Replaces the default back behaviour while this screen is composed, re-registering whenever
    // the dispatcher, lifecycle owner or provider changes.
    DisposableEffect(onBackPressDispatcher, lifecycleOwner, provider) {
        // A mutable box shared by the back callback and the lifecycle observer below, so a back
        // press that opened picture-in-picture can be finished on the next resume.
        val shouldReturnToAppAfterPipClose = Ref.BooleanRef()
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If the player can go into its own picture-in-picture window, back opens that
                // window instead of navigating and marks that the pending back must be completed
                // later.
                if (provider.canContinueInOwnPictureInPicture(currentContext, "live")) {
                    shouldReturnToAppAfterPipClose.element = true
                    provider.continueInPictureInPicture(currentContext, "live")
                } else {
                    // Disabling this callback before re-dispatching stops the dispatcher from
                    // calling it again recursively, so the press reaches the next enabled callback
                    // or the activity default. Re-enabling afterwards intercepts later presses
                    // again.
                    isEnabled = false
                    onBackPressDispatcher?.onBackPressed()
                    isEnabled = true
                }
            }
        }
        // After the picture-in-picture window closes, either move the task back or replay the back press
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && shouldReturnToAppAfterPipClose.element) {
                shouldReturnToAppAfterPipClose.element = false
                // If the activity cannot be found, or moveTaskToBack returns false, the flow falls
                // through to replaying the original back press.
                val movedToBack = currentContext.findActivityOrNull()?.moveTaskToBack(true) == true
                if (movedToBack) return@LifecycleEventObserver
                // The same disable, dispatch, enable sequence as in handleOnBackPressed, so the
                // replayed press skips this callback.
                callback.isEnabled = false
                onBackPressDispatcher?.onBackPressed()
                callback.isEnabled = true
            }
        }

        // The callback is added without a lifecycle owner, so it is only removed by the explicit
        // callback.remove() in onDispose. Callbacks added later take precedence, so this one runs
        // before those registered earlier.
        onBackPressDispatcher?.addCallback(callback)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            callback.remove()
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Mirrors the activity's picture-in-picture mode and decides below whether the page is
    // replaced by the video-only overlay.
    var isInPictureInPictureMode by remember { mutableStateOf(false) }
    DisposableEffect(currentContext, lifecycleOwner, provider) {
        val activity = currentContext.findActivityOrNull()
        // Runs on the activity's user-leave hint, for example when the user presses Home. It
        // enters picture-in-picture only when the activity was found, the lifecycle is still
        // RESUMED and the provider allows its own picture-in-picture.
        val enterPipOnMediaProjectionUserHandled = Runnable {
            if (activity != null && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val shouldEnterPip = provider.canContinueInOwnPictureInPicture(currentContext, "live")
                if (shouldEnterPip) {
                    // The window uses the fixed 16:9 ratio from PipAspectWidth and
                    // PipAspectHeight.
                    val params = PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(PipAspectWidth, PipAspectHeight))
                        .build()

                    // Any exception from the platform call is swallowed, so a failed entry just
                    // leaves the activity in normal mode.
                    runCatching { activity.enterPictureInPictureMode(params) }
                }
            }
        }

        val enterPipListener = Consumer<PictureInPictureModeChangedInfo> {
            isInPictureInPictureMode = it.isInPictureInPictureMode
        }

        // Both listeners are only registered when the activity implements the matching provider
        // interface. Otherwise picture-in-picture is never entered from the leave hint, and
        // isInPictureInPictureMode stays false.
        if (activity is OnUserLeaveHintProvider) {
            activity.addOnUserLeaveHintListener(enterPipOnMediaProjectionUserHandled)
        }

        if (activity is OnPictureInPictureModeChangedProvider) {
            activity.addOnPictureInPictureModeChangedListener(enterPipListener)
        }

        onDispose {
            (activity as? OnUserLeaveHintProvider)?.removeOnUserLeaveHintListener(enterPipOnMediaProjectionUserHandled)
            (activity as? OnPictureInPictureModeChangedProvider)?.removeOnPictureInPictureModeChangedListener(enterPipListener)
        }
    }

    // While the activity is in picture-in-picture, a black full-size overlay with only the live
    // video is drawn so that the small window shows just the player.
    if (isInPictureInPictureMode) {
        WindowOverlay {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                provider.PictureInPictureVideo("live", Modifier.fillMaxSize())
            }
        }
    }

    // rememberSaveable keeps the sheet open across configuration changes.
    var isCommentsSheetOpen by rememberSaveable { mutableStateOf(false) }
    var shouldShowCommentInputOnOpen by remember { mutableStateOf(false) }
    // Evaluated on every recomposition; it gates the FAB comment button, the input bar and the
    // sheet.
    val showLiveComments = liveCommentsAllowed()

    // The Box stacks the comments sheet above the Scaffold so the sheet can overlay the whole
    // page, FAB and bottom bar included.
    Box(modifier = Modifier.fillMaxSize()) {
        // The Scaffold is transparent so the background brush shows, and zero content insets leave
        // inset handling to the content. In the bottom bar, the banner unit is cleared unless the
        // layout loaded successfully and holds a sticky bottom ad. For example, while the layout
        // is loading or has failed, unitId is null.
        Scaffold(
            modifier = Modifier.background(
                SelriVikColors.BackgroundBrush
            ),
            bottomBar = {
                var listingBanner: String? = liveState.adsConfiguration.listingBanner
                val isSuccess = liveState.liveLayoutData is Result.Success

                // The leaderboard banner is only shown when the layout contains a sticky bottom ad slot
                if (!(liveState.liveLayoutData is Result.Success && liveState.liveLayoutData.data.any { it.layoutComponentType == LayoutComponentType.Ads.StickyBottomAd }))
                    listingBanner = null

                SelriVikAds.StickyLeaderboard(
                    isLayoutLoaded = isSuccess,
                    unitId = listingBanner
                )
            },
            floatingActionButton = {
                SelriVikFabBar(
                    modifier = Modifier,
                    commentCount = "",
                    onShareClick = {},
                    onSaveClick = {},
                    showSave = false,
                    isSaved = false,
                    onCommentsClick = {
                        onEvent(OnAnalyticsEvent(AnalyticsEvent.ClickAction(
                            contentType = ContentType.WATCH_LIVE,
                            page = PageType.WATCH.value,
                            pagePath = listOf(PageType.WATCH.value, ChannelName.LIVE.value),
                            click = "comment",
                            clickChapter1 = "icon link",
                            clickChapter3 = "comment",
                            clickChapter2 = "comment"
                        )))
                        isCommentsSheetOpen = true
                    },
                    showComments = showLiveComments
                )
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) {
            // Lays out the live page from the layout contract. Retrying re-syncs the contract, and
            // shouldStick follows the visibility the player reports.
            LayoutContractContent(
                modifier = Modifier.padding(it),
                loadingLayoutComponentContentDataResult = liveState.liveLayoutData,
                scheduleLayoutData = liveState.scheduleLayoutData,
                adsConfiguration = liveState.adsConfiguration,
                onTryAgainClicked = {
                    onEvent(OnSyncLiveWatchContract)
                },
                carouselsOnClick = { data ->
                    if (data.isShow) {
                        // Show items report a show-details click with the item's analytic value
                        // used as page, click and channel.
                        onEvent(OnAnalyticsEvent(AnalyticsEvent.ClickAction(contentType = ContentType.SHOW_DETAILS, pagePath = listOf(PageType.WATCH.value, data.analyticValue), page = data.analyticValue, click = data.analyticValue, channelName = data.analyticValue, clickChapter1 = "module", clickChapter2 = "latest shows module")))
                    } else if (data.isClip) {
                        // For clips, the section tag is only available when the content type is a
                        // Section. Otherwise channelName is null and the page path gets an empty
                        // segment.
                        val clipTag = (data.contentType as? TagType.ContentType.Section)?.sectionTagText
                        onEvent(OnAnalyticsEvent(AnalyticsEvent.ClickAction(contentType = ContentType.CLIPS, pagePath = listOf(PageType.WATCH.value, clipTag ?: "", data.analyticValue), page = data.analyticValue, click = data.analyticValue, channelName = clipTag, clickChapter1 = "module", clickChapter2 = "latest highlights module")))
                    }
                    onEvent(OnCarouselItemClicked(data))
                },
                onHeadlineLinkClick = { headlineLink ->
                    val linkTitle = headlineLink.title ?: ""
                    onEvent(OnAnalyticsEvent(AnalyticsEvent.ClickAction(contentType = ContentType.LINKOUT, page = PageType.WATCH.value, pagePath = listOf(PageType.WATCH.value), click = headlineLink.title ?: "", clickChapter1 = "text link", clickChapter2 = when (headlineLink.type) {
                        // Maps the link type to the module name used as click chapter 2; unknown
                        // types give an empty string. The same link is then forwarded to the watch
                        // view model for navigation.
                        HeadlineLinkType.Highlights.type -> "latest highlights module"
                        HeadlineLinkType.Shows.type -> "latest shows module"
                        HeadlineLinkType.Schedule.type -> "schedule module"
                        else -> ""
                    }, clickChapter3 = linkTitle)))
                    onWatchEvent(OnHeadlineLinkClicked(headlineLink))
                },
                scheduleModuleOnClick = { data, context ->
                    when (data.contentType) {
                        is TagType.ContentType.Live -> {
                            // A live schedule item only reports a WATCH_LIVE click and stays on
                            // this page. Every other item type reports a show-details click and is
                            // forwarded with its context to the view model.
                            onEvent(OnAnalyticsEvent(AnalyticsEvent.ClickAction(contentType = ContentType.WATCH_LIVE, pagePath = listOf(PageType.WATCH.value, data.analyticValue), page = data.analyticValue, click = data.analyticValue, channelName = ChannelName.LIVE.value, clickChapter1 = "module", clickChapter2 = "schedule module")))
                            isVideoFullScreen = true
                        }
                        else -> {
                            onEvent(OnAnalyticsEvent(AnalyticsEvent.ClickAction(contentType = ContentType.SHOW_DETAILS, pagePath = listOf(PageType.WATCH.value, data.analyticValue), page = data.analyticValue, click = data.analyticValue, clickChapter1 = "module", clickChapter2 = "schedule module", channelName = data.analyticValue)))
                            onEvent(OnCarouselScheduleItemClicked(data, context))}
                    }
                },
                shouldStick = isLiveVideoVisible,
                content = {
                    Box(
                        modifier = Modifier
                            .background(SelriVikColors.White)
                            .padding(vertical = gridPadding.grid_2)
                    ) {
                        // Whenever streamReloads changes, the key discards the player's
                        // composition state and builds a fresh VideoPlayer, which is how a stream
                        // reload takes effect.
                        key(liveState.streamReloads) {
                            provider.VideoPlayer(
                                liveState.adsResponse,
                                "",
                                null,
                                liveState.thumbnailUrl,
                                {
                                    // Only writes when the reported visibility differs from the
                                    // current value, which is also passed back into the player and
                                    // drives shouldStick.
                                    if (it != isLiveVideoVisible) isLiveVideoVisible = it
                                },
                                isLiveVideoVisible,
                                isCommentBarEnabled,
                                castConnectionState,
                                castState.castPlayingStatus,
                                false,
                                true,
                                false,
                                liveState.autoPlayMediaCondition,
                                "live",
                                {
                                    // The player asks for a reload through this callback; the view
                                    // model handles OnReloadLiveStream.
                                    onEvent(OnReloadLiveStream)
                                },
                                { playerMetadata ->
                                    isVideoPlaying = playerMetadata.adEventType == PlaybackEventType.STARTED || playerMetadata.adEventType == PlaybackEventType.RESUMED

                                    // isVideoPlaying, set just above, is true only for STARTED or
                                    // RESUMED events. Any other event, including an ad start,
                                    // makes it false and cancels a pending loyalty timer. A
                                    // pre-roll ad start disables the comment bar, and this screen
                                    // never sets it back to true.
                                    if (playerMetadata.adEventType == PlaybackEventType.AD_START && playerMetadata.adType == AdType.PRE_ROLL)
                                        isCommentBarEnabled = false
                                    // Sent for every player metadata callback, alongside the
                                    // PlayerEvent below. With no ads response, videoId falls back
                                    // to an empty string.
                                    onEvent(OnAnalyticsEvent(AnalyticsEvent.ClickAction(pagePath = listOf(PageType.WATCH.value, ChannelName.LIVE.value),
                                        contentType = ContentType.WATCH_LIVE,
                                        videoBroadcastingType = BroadcastingType.LIVE.value,
                                        videoId = liveState.adsResponse?.stream ?: "",
                                        channelName = ChannelName.LIVE.value,
                                        page = ChannelName.LIVE.value,
                                        click = "not set",
                                        clickChapter1 = "module",
                                        clickChapter2 = "play live",
                                        clickChapter3 = "live video",
                                    )))
                                    // videoAutoMode treats a missing shouldAutoPlay as false.
                                    onEvent(OnAnalyticsEvent(
                                        AnalyticsEvent.PlayerEvent(
                                            contentType = ContentType.WATCH_LIVE,
                                            videoId = liveState.adsResponse?.stream ?: "",
                                            videoBroadcastingType = VideoType.Live.videoTypeName,
                                            pagePath = listOf(PageType.WATCH.value, ChannelName.LIVE.value),
                                            data = playerMetadata,
                                            videoContentType = VideoContentType.LIVE,
                                            page = PageType.WATCH.value,
                                            channelName = ChannelName.LIVE.value,
                                            videoAutoMode = playerMetadata.shouldAutoPlay ?: false
                                        )
                                    ))
                                },
                            )
                        }
                    }
                },
                contentFooter = {
                    if (showLiveComments) {
                        // Opening from the input bar also opens the sheet, together with the
                        // request to show the input on open.
                        LiveCommentInputBar(
                            sheetOpen = isCommentsSheetOpen,
                            onCommentPosted = {},
                            onOpenComments = {
                                shouldShowCommentInputOnOpen = true
                                isCommentsSheetOpen = true
                            },
                            hintRes = R.string.live_comment_input_hint
                        )
                    }
                },
            )
        }

        // If comments become disallowed while the sheet is open, the sheet hides but
        // isCommentsSheetOpen stays true. It reappears if comments are allowed again before it is
        // closed.
        val isCommentsSheetOpenState = isCommentsSheetOpen && showLiveComments
        LiveCommentsSheet(
            visible = isCommentsSheetOpenState,
            onClose = {
                isCommentsSheetOpen = false
                shouldShowCommentInputOnOpen = false
            },
            hintRes = R.string.live_comment_input_hint
        )
    }
}

/**
 * Width and height of the 16:9 aspect ratio used for the picture-in-picture window.
 */
private const val PipAspectWidth = 16
private const val PipAspectHeight = 9
