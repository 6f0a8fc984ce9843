/*
 * Renders the clip detail screen, from view-model state down to the individual body sections.
 * ClipScreenImpl collects the clip state and comment flows, then shows an error, loading or
 * success screen. On success, ClipScreen checks the layout Result again and hands the last layout
 * to ClipSuccessScreen. ClipSuccessScreen owns cast hand-off, the one-time page-view event,
 * comment sheet state and the favourite and saved animations, while ClipSuccessContent lays out
 * the player, fab bar, banner, sheet and input bar. ClipSections, ClipHeaderSection and
 * logPlayerEvent draw body parts and build analytics, and every user action returns as an Event
 * through onEvent to the model's setEvent.
 */
package com.renrirex.article.presentation.screens.clip.presentation

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.ArticleCommentsSheet
import com.renrirex.article.presentation.screens.article.presentation.HideBottomNavigation
import com.renrirex.article.presentation.screens.article.presentation.LatestDevelopmentsHeading
import com.renrirex.article.presentation.screens.article.presentation.ResizeForKeyboard
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.article.presentation.screens.article.presentation.isLatestDevelopmentsHeading
import com.renrirex.article.presentation.screens.article.presentation.rememberKeyboardShown
import com.renrirex.article.presentation.screens.clip.presentation.events.GetClipDetails
import com.renrirex.article.presentation.screens.clip.presentation.events.GetClipSectionFavourite
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAuthorClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipAnimationFinished
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipSectionFavouriteClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnSyncClipDetailsContract
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.components.ArticleImageWithDescription
import com.renrirex.article.presentation.screens.components.ArticleVideoPlayer
import com.renrirex.article.presentation.screens.components.HeadlineImage
import com.renrirex.article.presentation.screens.components.clipEmbeddedVideoKey
import com.renrirex.article.presentation.screens.components.clipStickyVideoKey
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastState
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.presentation.sheet.CommentInputBar
import com.renrirex.comments.utils.asContainerId
import com.renrirex.comments.utils.changeUrlIfDevOrQA
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.ClipLayoutContractContentLoaded
import com.renrirex.core.presentation.layoutContractContent.PuzzleEmbedHeuristics
import com.renrirex.core.utils.convertTimestampIntoAuthorDate
import com.renrirex.core.utils.plainText
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.models.UiContentItem
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.HtmlTextTypes
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikHtmlText
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikLottieAnimations
import com.renrirex.uicomponents.SelriVikTopBar
import com.renrirex.uicomponents.buttons.SelriVikFabBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.VideoContentType
import java.util.concurrent.atomic.AtomicBoolean

/*
 * Wires the clip view model, the comment bar and the saved video flags into ClipScreen
 * and picks the content for the current clip state.
 */
@Composable
fun ClipScreenImpl(
    clipId: Long,
    primarySectionId: Long?,
) {
    // The view model comes from Hilt and is scoped to the current ViewModelStoreOwner, so its
    // flows and pending work outlive recompositions of this screen.
    val model: ClipViewModel = hiltViewModel()
    HideBottomNavigation()
    ResizeForKeyboard()
    // This call sits in the composable body, so it is issued on every composition of
    // ClipScreenImpl, and the lifecycle block below issues it again. The clip id passed through
    // asContainerId is the key every comment call in this file uses.
    model.fetchNumberOfComments(clipId.asContainerId())
    // The count arrives as a String and ends up as the fab bar's comment label.
    val numberOfComments by model.numberOfComments.collectAsStateWithLifecycle()
    // Check whether comments are allowed for the clip's container when the clip changes.
    LaunchedEffect(clipId) { model.checkCommentsAllowed(clipId.asContainerId()) }
    // commentsAllowed gates both the comments sheet and the input bar in ClipSuccessContent; when
    // it is false neither is composed.
    val commentsAllowed by model.commentsAllowed.collectAsStateWithLifecycle()
    // commentPostStatus and canPostComment are not used directly; they are bundled into
    // ClipCommentBar below so the input bar receives them as one parameter.
    val commentPostStatus by model.commentPostStatus.collectAsStateWithLifecycle()
    val canPostComment by model.canPostComment.collectAsStateWithLifecycle()
    // Both video flags are keyed on clipId, so they survive rotation and process restore but reset
    // when a different clip is shown. The video starts unstuck.
    val shouldStickState = rememberSaveable(clipId) { mutableStateOf(false) }
    // A pre-roll may show at first. Nothing here sets it back to true, so once one has shown, no
    // other shows for this clip.
    val canDisplayPreRollState = rememberSaveable(clipId) { mutableStateOf(true) }
    // Requests the clip (and its section's favourite state) and the comment count from inside
    // OnLifecycleEvent, so both update after the screen comes back.
    OnLifecycleEvent {
        dispatchClipEvents(model, clipId, primarySectionId)
        model.fetchNumberOfComments(clipId.asContainerId())
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen keeps the last state it saw until it is started again.
    when (val state = model.viewState.collectAsStateWithLifecycle().value) {
        is ClipState.Error -> {
            // The two retries differ. A layout-contract load error resyncs the contract through
            // OnSyncClipDetailsContract, while any other error only re-requests the clip details
            // and does not re-request the section favourite.
            when (state.error) {
                is ErrorEntity.LoadingLayoutContracts -> {
                    SelriVikErrorScreen { model.setEvent(OnSyncClipDetailsContract) }
                }
                else -> {
                    SelriVikErrorScreen { dispatchClipDetails(model, clipId) }
                }
            }
        }
        is ClipState.Loading -> {
            SelriVikLoadingScreen()
        }
        is ClipState.Success -> {
            // The player, cast service and cast state holder are taken from the view model, so
            // every composable below shares the model's instances.
            val castService = model.castService
            val playerProvider = model.playerProvider
            val castStateHolder = model.castStateHolder
            // A new ClipCommentBar is built on each recomposition of the success branch. It
            // carries the current post status and permission flag plus four callbacks bound to the
            // view model.
            val commentBar =
                ClipCommentBar(
                    status = commentPostStatus,
                    canPost = canPostComment,
                    onCheckCanPost = model::checkCommentSession,
                    onPost = model::postComment,
                    onResultShown = model::onCommentPostResultShown,
                    onTyping = model::notifyTyping,
                )
            // The two video flags are hoisted. ClipScreen receives plain values and can change
            // them only through the two lambdas, which write the rememberSaveable states declared
            // above.
            ClipScreen(
                player = playerProvider,
                castService = castService,
                castStateHolder = castStateHolder,
                state = state,
                clipId = clipId,
                primarySectionId = primarySectionId,
                onEvent = model::setEvent,
                commentsCount = numberOfComments,
                commentsAllowed = commentsAllowed,
                commentBar = commentBar,
                shouldStick = shouldStickState.value,
                onShouldStickChanged = { shouldStickState.value = it },
                canDisplayPreRoll = canDisplayPreRollState.value,
                onPreRollDisplayed = { canDisplayPreRollState.value = false },
            )
        }
    }
}

/** Requests the clip details and, when the clip has a primary section, its favourite state. */
private fun dispatchClipEvents(model: ClipViewModel, clipId: Long, primarySectionId: Long?) {
    // The clip details request is always sent first; the favourite request follows only when a
    // section id exists.
    model.setEvent(GetClipDetails(clipId))
    // With a null primarySectionId no favourite state is requested, and the top bar's favourite
    // tap further down also does nothing.
    primarySectionId?.let { model.setEvent(GetClipSectionFavourite(it)) }
}

/** Requests only the clip details. */
private fun dispatchClipDetails(model: ClipViewModel, clipId: Long) {
    // Used by the generic error retry, which reloads the clip without touching the section
    // favourite.
    model.setEvent(GetClipDetails(clipId))
}

/**
 * Branches on the layout Result held inside a successful ClipState. An error retries by sending
 * GetClipDetails through onEvent, and loading shows the spinner. Success passes
 * result.data.last(), so only the final layout in the list is drawn. That list must not be empty,
 * because last() throws NoSuchElementException on an empty list. The String comment count passes
 * through unchanged into ClipSuccessScreen's nullable parameter.
 */
@Composable
private fun ClipScreen(
    player: PlayerProvider,
    castService: CastService,
    castStateHolder: CastStateHolder,
    state: ClipState.Success,
    clipId: Long,
    primarySectionId: Long?,
    onEvent: (Event) -> Unit,
    commentsCount: String,
    commentsAllowed: Boolean,
    commentBar: ClipCommentBar,
    shouldStick: Boolean,
    onShouldStickChanged: (Boolean) -> Unit,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit,
) {
    when (val result = state.clipDetailsLayout) {
        is Result.Error -> SelriVikErrorScreen {
            onEvent(GetClipDetails(clipId))
        }
        is Result.Loading -> SelriVikLoadingScreen()
        is Result.Success -> ClipSuccessScreen(
            player,
            castService,
            castStateHolder,
            state,
            result.data.last(),
            clipId,
            primarySectionId,
            onEvent,
            commentsCount,
            commentsAllowed,
            commentBar,
            shouldStick,
            onShouldStickChanged,
            canDisplayPreRoll,
            onPreRollDisplayed,
        )
    }
}

/**
 * Owns everything on the success screen that outlives a single layout pass: pausing the sticky
 * player, pushing the clip to a connected cast session, sending the page-view event once, and the
 * comment sheet and input state. It also computes whether a sticky bottom ad exists. It draws the
 * Scaffold with its top bar and ClipSuccessContent, then the favourite and saved animation
 * overlays, and every interaction is reported as an Event through onEvent.
 */
@Composable
private fun ClipSuccessScreen(
    player: PlayerProvider,
    castService: CastService,
    castStateHolder: CastStateHolder,
    success: ClipState.Success,
    clipDetailsLayout: ArticleDetailsLayout,
    clipId: Long,
    primarySectionId: Long?,
    onEvent: (Event) -> Unit,
    commentsCount: String?,
    commentsAllowed: Boolean,
    commentBar: ClipCommentBar,
    shouldStick: Boolean,
    onShouldStickChanged: (value: Boolean) -> Unit,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit,
) {

    // AtomicBoolean is Serializable, so rememberSaveable can store it in the saved-state Bundle. A
    // screen restored after rotation or process death therefore keeps the flag and does not send
    // the page view again.
    val hasSentPageView = rememberSaveable {
        AtomicBoolean(false)
    }

    // collectAsState is used here without a lifecycle owner. The State object itself, not its
    // value, is handed down, so readers further down recompose on each cast change.
    val castState = castStateHolder.castState.collectAsState()

    // This effect restarts when the article id or the cast connection state changes, and each
    // restart or leaving the screen runs onDispose. onDispose reads castState.value at disposal
    // time, so pausePlayer receives the connection state current at that moment, together with the
    // sticky player's key for this article.
    DisposableEffect(key1 = clipDetailsLayout.articleId, key2 = castState.value.castConnectionState) {
        onDispose {
            player.pausePlayer(clipStickyVideoKey(clipDetailsLayout.articleId), castState.value.castConnectionState)
        }
    }
    // Hand this clip over to the cast session when it is playing another video
    OnLifecycleEvent {
        // The clip is loaded remotely only while connected and when the receiver is not already
        // playing this stream, which avoids reloading the same media on every resume. When the
        // clip has no video, stream is null, and null is passed on whenever the cast URL differs
        // from it.
        if (
            castState.value.castConnectionState.isCastConnected() &&
            clipDetailsLayout.headlineVideoOrImage.video?.stream != castState.value.castVideoUrl
        ) {
            castService.loadRemoteMedia(clipDetailsLayout.headlineVideoOrImage.video?.stream, true)
        }
    }
    // This runs at first composition and on every change of the connection state. Connecting while
    // the screen is open therefore moves the clip to the receiver, while the lifecycle block above
    // covers returning to the screen.
    LaunchedEffect(key1 = castState.value.castConnectionState) {
        if (castState.value.castConnectionState.isCastConnected() &&
            clipDetailsLayout.headlineVideoOrImage.video?.stream != castState.value.castVideoUrl
        ) {
            castService.loadRemoteMedia(clipDetailsLayout.headlineVideoOrImage.video?.stream, true)
        }
    }

    // Keyed on clipId, but gated by hasSentPageView. The event is sent once for the lifetime of
    // that saved flag, and a restart of this effect after the flag is set sends nothing.
    LaunchedEffect(key1 = clipId) {
        if (!hasSentPageView.get()) {
            // The event fields are built from the layout. pagePath is always three entries: the
            // CLIP page value, the section title and the headline. contentAuthors is a one-element
            // list of the byline name, or null when there is no byline or no name.
            onEvent(
                OnAnalyticsEvent(
                    AnalyticsEvent.PageDisplay(
                        articleAuthor = clipDetailsLayout.authorByLineLight?.name,
                        articleId = clipId,
                        modifiedDate = clipDetailsLayout.authorByLineLight?.updatedTs,
                        publishDate = clipDetailsLayout.authorByLineLight?.createdTs,
                        articleTags = clipDetailsLayout.moreAbout.map { it.name },
                        articleTitle = clipDetailsLayout.headline,
                        videoId = clipDetailsLayout.headlineVideoOrImage.videoType.uvid,
                        videoBroadcastingType = BroadcastingType.CLIP.value,
                        channelName = clipDetailsLayout.topBarTitle,
                        contentArticleName = clipDetailsLayout.headline,
                        contentAuthors = clipDetailsLayout.authorByLineLight?.name?.let(::listOf),
                        contentPublicationDate = clipDetailsLayout.authorByLineLight?.createdTs,
                        contentType = ContentType.CLIPS,
                        page = clipDetailsLayout.headline,
                        pagePath = listOf(
                            PageType.CLIP.value,
                            clipDetailsLayout.topBarTitle,
                            clipDetailsLayout.headline
                        )
                    )
                )
            )

            // The flag is set only after onEvent returns. If sending throws, the flag stays false
            // and the next run of the effect tries again.
            hasSentPageView.set(true)
        }
    }

    // This destination is rebuilt on each recomposition. Its URL goes through changeUrlIfDevOrQA,
    // and its description is plainText of the sub-headline. The same url, title, description and
    // thumbnail also feed the post call in ClipSuccessContent, so the sheet and new posts describe
    // the clip the same way.
    val commentsDestination = CommentsDestination.Comments(
        itemUUID = clipId.asContainerId(),
        url = changeUrlIfDevOrQA(clipDetailsLayout.postUrl),
        title = clipDetailsLayout.headline,
        description = plainText(clipDetailsLayout.subHeadline),
        thumbnailUrl = clipDetailsLayout.headlineVideoOrImage.imageUrl
    )

    // Keyed by clipId, so a new clip starts with the comments sheet closed. Within one clip it
    // survives saved-state restore.
    val commentSheetVisible = rememberSaveable(clipId) { mutableStateOf(false) }
    // This is a State rather than a Boolean and is passed on as adsHidden, so the banner reacts to
    // the keyboard without recomposing this function.
    val keyboardShown = rememberKeyboardShown()
    // Plain remember, unlike the sheet's visibility: the input key and the expanded flag reset per
    // clip and are lost on recreation.
    val commentInputKey = remember(clipId) { mutableIntStateOf(0) }
    // When true, the comments sheet opens on all comments. It is set after a post and cleared when
    // the sheet is dismissed.
    val sheetExpanded = remember(clipId) { mutableStateOf(false) }
    // This is true when at least one delivery-content body component has the sticky bottom ad
    // layout type. For example, a body holding a headline component and one delivery block typed
    // StickyBottomAd gives true. An empty body, or one with only single components, gives false,
    // and then no banner is shown.
    val hasStickyBottomAd =
        clipDetailsLayout.articleBody.filterIsInstance<ArticleBodyComponent.DeliveryContentBodyComponent>().any {
            it.contentData.layoutComponentType.type == LayoutComponentType.Ads.StickyBottomAd.type
        }

    // navigationBarsPadding and imePadding keep the content above the system navigation bar and
    // the keyboard. The transparent container lets the brush background set on the modifier show
    // through.
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .background(brush = SelriVikColors.BackgroundBrush),
        topBar = {
            Column(
                modifier = Modifier.padding(
                    start = dimensions.size.horizontalScreenOffset,
                    end = dimensions.size.horizontalScreenOffset
                )
            ) {
                // The favourite icon reflects clipSectionFavourite from the UI state. The back
                // button's handler shown here only sends a ClickAction analytics event tagged with
                // the top stories page.
                SelriVikTopBar.CenterAligned(
                    clipDetailsLayout.topBarTitle,
                    actions = listOf(
                        SelriVikTopBar.TopBarIconData.Static.Favourite(
                            success.uiComponentsState.clipSectionFavourite
                        ) {
                            // A tap on the favourite icon sends OnClipSectionFavouriteClicked with
                            // the section id and the title shown in the bar. A clip without a
                            // primary section ignores the tap.
                            primarySectionId?.let { sectionId ->
                                onEvent(
                                    OnClipSectionFavouriteClicked(
                                        sectionId,
                                        clipDetailsLayout.topBarTitle
                                    )
                                )
                            }
                        }
                    ),
                    navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                    onNavigationButtonClicked = {
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    page = PageType.TOP_STORIES.value,
                                    pagePath = listOf(PageType.TOP_STORIES.value),
                                    click = "back",
                                    clickChapter1 = "header",
                                    clickChapter2 = "back",
                                    clickChapter3 = PageType.TOP_STORIES.value
                                )
                            )
                        )
                    }
                )
            }
        },
        containerColor = Color.Transparent,
        content = {
            ClipSuccessContent(
                success = success,
                clipId = clipId,
                layout = clipDetailsLayout,
                provider = player,
                castState = castState,
                onAction = onEvent,
                shouldStick = shouldStick,
                onShouldStickChanged = onShouldStickChanged,
                canDisplayPreRoll = canDisplayPreRoll,
                onPreRollDisplayed = onPreRollDisplayed,
                fabLabel = commentsCount.orEmpty(),
                showAds = hasStickyBottomAd,
                commentsEnabled = commentsAllowed,
                commentBar = commentBar,
                comments = commentsDestination,
                commentSheetVisible = commentSheetVisible,
                commentInputKey = commentInputKey,
                sheetExpanded = sheetExpanded,
                adsHidden = keyboardShown,
                paddingValues = it,
            )
        }
    )
    // The favourite animation is visible only while sectionFavouriteAnimationShownStatus equals
    // ShouldBeShown, and it is named after the bar title.
    Box(
        modifier = Modifier
            .padding(horizontal = gridPadding.grid_10)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        SelriVikLottieAnimations.FavouritesModal(
            animationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
            visible = success.uiComponentsState.sectionFavouriteAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
            itemName = clipDetailsLayout.topBarTitle,
        ) {
            // The finish event names which of the two animations ended, so the favourite and saved
            // flows are reported separately.
            onEvent(
                OnClipAnimationFinished(
                    animationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
                )
            )
        }
    }

    // The saved-clip animation follows the same pattern, driven by clipSavedAnimationShownStatus
    // and without an item name.
    Box(
        modifier = Modifier
            .padding(horizontal = gridPadding.grid_10)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        SelriVikLottieAnimations.FavouritesModal(
            animationType = SelriVikLottieAnimations.SaveAnimationType.SavedAnimation,
            visible = success.uiComponentsState.clipSavedAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
        ) {
            onEvent(
                OnClipAnimationFinished(
                    animationType = SelriVikLottieAnimations.SaveAnimationType.SavedAnimation
                )
            )
        }
    }
}

// Success content of the clip screen: the clip player with its fab bar, the listing banner,
// the comments sheet and the comment input bar.
@Composable
private fun ClipSuccessContent(
    success: ClipState.Success,
    clipId: Long,
    layout: ArticleDetailsLayout,
    provider: PlayerProvider,
    castState: State<CastState>,
    onAction: (Event) -> Unit,
    shouldStick: Boolean,
    onShouldStickChanged: (Boolean) -> Unit,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit,
    fabLabel: String,
    showAds: Boolean,
    commentsEnabled: Boolean,
    commentBar: ClipCommentBar,
    comments: CommentsDestination.Comments,
    commentSheetVisible: MutableState<Boolean>,
    commentInputKey: MutableIntState,
    sheetExpanded: MutableState<Boolean>,
    adsHidden: State<Boolean>,
    paddingValues: PaddingValues
) {
    // The Scaffold's inner padding is applied once here. Everything below, the player area,
    // banner, sheet and input bar, sits inside it.
    Column(
        modifier = Modifier.padding(paddingValues)
    ) {
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        // The pointer handler is remembered per focus manager and keyboard controller. The
        // pointerInput keyed on it restarts only when one of those changes, and a touch in the
        // content area dismisses the keyboard.
        val dismissKeyboard = remember(focusManager, keyboardController) {
            FocusClearPointerHandler(focusManager, keyboardController)
        }

        // weight(1f) gives this box all the height the comment input bar at the bottom leaves
        // free. The comments sheet is layered inside the same box over the player column.
        Box(
            modifier = Modifier
                .weight(1f)
                .pointerInput(dismissKeyboard) { with(dismissKeyboard) { invoke() } }
        ) {
            Column {
                // This inner box takes the height left above the optional banner and is inset by
                // the screen's horizontal offset. It stacks the clip and the fab bar aligned to
                // its bottom-end corner.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = dimensions.size.horizontalScreenOffset,
                            end = dimensions.size.horizontalScreenOffset
                        )
                ) {
                    // Arguments are passed by position. PaddingValues() means zero extra padding,
                    // and the cast values are read from castState, so this call recomposes on
                    // every cast change.
                    Clip(
                        provider,
                        castState.value.castConnectionState,
                        castState.value.castPlayingStatus,
                        PaddingValues(),
                        layout,
                        clipId,
                        onAction,
                        success.adsConfiguration,
                        success.autoPlayMediaCondition,
                        success.textSizeFactor,
                        shouldStick,
                        onShouldStickChanged,
                        canDisplayPreRoll,
                        onPreRollDisplayed
                    )
                    val isSaved = success.uiComponentsState.savedClip
                    // The click lambdas are remembered on the values they capture, so a new lambda
                    // is created only when one of those keys changes. The comment tap receives
                    // commentSheetVisible so it can open the sheet.
                    val onMenuClick = remember(onAction, layout) {
                        { clipSuccessCommentAction(onAction, layout, commentSheetVisible) }
                    }
                    // Keyed on the whole success state, so the save lambda is rebuilt whenever a
                    // new ClipState.Success arrives and saves with the latest state.
                    val onSaveClick = remember(onAction, clipId, success) {
                        { clipSuccessSaveAction(onAction, clipId, success) }
                    }
                    val onShareButtonClick = remember(onAction, layout, commentSheetVisible) {
                        { clipSuccessShareAction(onAction, layout) }
                    }
                    // Save is always offered, and its icon follows savedClip. The comments button
                    // follows commentsAllowed, and its label is the fetched count, or empty when
                    // the count is null.
                    SelriVikFabBar(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(dimensions.size.selriVikFabBarPadding),
                        commentCount = fabLabel,
                        onCommentsClick = onMenuClick,
                        onSaveClick = onSaveClick,
                        onShareClick = onShareButtonClick,
                        showSave = true,
                        isSaved = isSaved,
                        showComments = commentsEnabled,
                    )
                }

                // The banner needs three things at once: a sticky bottom ad in the body, the
                // keyboard hidden, and the comments sheet closed. For example, with a sticky ad
                // present but the sheet open, the banner is removed until the sheet closes.
                if (showAds && !adsHidden.value && !commentSheetVisible.value) {
                    SelriVikAds.Leaderboard(
                        success.adsConfiguration.listingBanner,
                    )
                }
            }

            // The sheet exists only when comments are allowed. Its three states are read into
            // locals here, so this scope recomposes when any of them changes.
            if (commentsEnabled) {
                val isSheetVisibleValue = commentSheetVisible.value
                val commentInputKeyValue = commentInputKey.intValue
                val isSheetExpandedValue = sheetExpanded.value
                // Dismissing closes the sheet and also clears sheetExpanded. The next open from
                // the fab bar therefore does not start on all comments.
                val onDismissRequest = remember(commentSheetVisible, sheetExpanded) {
                    {
                        commentSheetVisible.value = false; sheetExpanded.value = false
                    }
                }
                // refreshKey is the input key, so each increment after a post gives the sheet a
                // new key value while it is shown.
                ArticleCommentsSheet(
                    visible = isSheetVisibleValue,
                    isCurrentPage = true,
                    destination = comments,
                    refreshKey = commentInputKeyValue,
                    openOnAllComments = isSheetExpandedValue,
                    onClose = onDismissRequest,
                )
            }
        }

        // This sits outside the weighted box, so the input bar stays pinned below the player,
        // banner and sheet area.
        if (commentsEnabled) {
            val postCommentValue = commentBar.status
            val canPostValue = commentBar.canPost
            val onCheckCanPost = commentBar.onCheckCanPost
            // Posting sends the clip id and the text together with the destination's url, title,
            // description and thumbnail. The remembered lambda is rebuilt when the comment bar,
            // clip id or destination changes.
            val onSend = remember(commentBar, clipId, comments) {
                { content: String ->
                    commentBar.onPost(
                        clipId,
                        content,
                        comments.url,
                        comments.title,
                        comments.description,
                        comments.thumbnailUrl,
                    )
                }
            }
            val onResultShownValue = commentBar.onResultShown
            // Typing reports the clip id to the view model's typing callback.
            val onInputFocused = remember(commentBar, clipId) { { commentBar.onTyping(clipId) } }
            // Wired to onCommentPosted. After a post, the sheet opens on all comments and the key
            // is incremented, so it goes 0 to 1 on the first post and 1 to 2 on the next. Each new
            // value reaches the sheet as its refreshKey.
            val onInputFocusRequested = remember(sheetExpanded, commentInputKey, commentSheetVisible) {
                {
                    sheetExpanded.value = true
                    commentInputKey.intValue = commentInputKey.intValue + 1
                    commentSheetVisible.value = true
                }
            }
            // Opening from the input bar shows the sheet but leaves sheetExpanded as it is, unlike
            // the post path, which forces it to true.
            val onExternalExpand = remember(commentSheetVisible) {
                {
                    commentSheetVisible.value = true
                }
            }
            // stateKey is the clip id. sheetOpen passes the live sheet visibility, so the bar
            // knows whether the sheet is already showing.
            CommentInputBar(
                stateKey = clipId,
                status = postCommentValue,
                canPost = canPostValue,
                onCheckCanPost = onCheckCanPost,
                onPostClick = onSend,
                onResultShown = onResultShownValue,
                onTyping = onInputFocused,
                onCommentPosted = onInputFocusRequested,
                onOpenComments = onExternalExpand,
                sheetOpen = commentSheetVisible.value,
                isCurrentPage = true,
            )
        }
    }
}

/**
 * Routes one body component to its renderer. A delivery-content component goes to the
 * layout-contract renderer and is the only one that uses nextClipMpuUnitId. Every other component
 * is cast to SingleComponent, so a component of any third subtype throws ClassCastException.
 * player, autoPlayMediaCondition and onPlayingEvent are used only by the single-component path.
 */
@Composable
internal fun ClipSections(
    player: PlayerProvider,
    clip: ArticleDetailsLayout,
    articleBodyComponent: ArticleBodyComponent,
    onEvent: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    textSizeFactor: Double? = null,
    autoPlayMediaCondition: Int,
    onPlayingEvent: (PlaybackEventData) -> Unit,
    nextClipMpuUnitId: (() -> String)? = null,
) {
    when (articleBodyComponent) {
        is ArticleBodyComponent.DeliveryContentBodyComponent -> ArticleBodyForDeliveryContent(
            component = articleBodyComponent,
            onEvent = onEvent,
            configuration = adsConfiguration,
            textSizeFactor = textSizeFactor,
            nextClipMpuUnitId = nextClipMpuUnitId,
        )

        else -> ArticleBodyForSingleComponent(
            player = player,
            clip = clip,
            articleBodyComponent = articleBodyComponent as ArticleBodyComponent.SingleComponent,
            autoPlayMediaCondition = autoPlayMediaCondition,
            onEvent = onEvent,
            onPlayingEvent = onPlayingEvent,
            textSizeFactor = textSizeFactor,
        )
    }
}

/**
 * Draws a single body component in a fixed order: an optional headline, then its media, then its
 * HTML body. Headline and body links both send the same ClickAction analytics event and then
 * OnArticleLinkClicked, and a null textSizeFactor falls back to the plain Paragraph style.
 */
@Composable
private fun ArticleBodyForSingleComponent(
    player: PlayerProvider,
    clip: ArticleDetailsLayout,
    articleBodyComponent: ArticleBodyComponent.SingleComponent,
    autoPlayMediaCondition: Int,
    onEvent: (Event) -> Unit,
    onPlayingEvent: (PlaybackEventData) -> Unit,
    textSizeFactor: Double? = null,
) {
    // The headline and body together decide the mode. In latest-developments mode, the headline
    // uses the dedicated heading and the body below loses its top padding.
    val latestDevelopmentsMode = articleBodyComponent.headline.isLatestDevelopmentsHeading(articleBodyComponent.body)
    if (latestDevelopmentsMode) {
        LatestDevelopmentsHeading(
            headingHtml = articleBodyComponent.headline.orEmpty(),
            textSizeFactor = textSizeFactor,
        )
    } else if (!articleBodyComponent.headline.isNullOrEmpty()) {
        // A null or empty headline draws nothing here. Otherwise it is drawn as an HTML paragraph
        // whose link taps send the analytics event before the navigation event.
        SelriVikHtmlText(
            modifier = Modifier.padding(gridPadding.grid_5),
            htmlText = articleBodyComponent.headline.orEmpty(),
            textStyle = textSizeFactor?.let { SelriVikType.textStyleWithSizeFactor(SelriVikType.Paragraph, it) }
                ?: SelriVikType.Paragraph,
            htmlTextType = HtmlTextTypes.TextBlock,
            linkTextColor = SelriVikColors.TertiaryBlue,
            onLinkClicked = { link ->
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            articleAuthor = clip.authorByLineLight?.name,
                            articleId = clip.articleId,
                            modifiedDate = clip.authorByLineLight?.updatedTs,
                            publishDate = clip.authorByLineLight?.createdTs,
                            articleTags = clip.moreAbout.map { it.name },
                            articleTitle = clip.headline,
                            videoId = clip.headlineVideoOrImage.videoType.uvid,
                            videoBroadcastingType = BroadcastingType.ARTICLE.value,
                            channelName = clip.topBarTitle,
                            contentArticleName = clip.headline,
                            contentAuthors = clip.authorByLineLight?.name?.let { listOf(it) },
                            contentPublicationDate = clip.authorByLineLight?.createdTs,
                            contentType = ContentType.LINKOUT,
                            page = clip.headline,
                            pagePath = listOf(
                                PageType.CLIP.value,
                                clip.topBarTitle,
                                clip.headline
                            ),
                            click = link,
                            clickChapter1 = "text link",
                            clickChapter2 = "inline link",
                            clickChapter3 = link,
                        )
                    )
                )
                onEvent(OnArticleLinkClicked(link))
            },
        )
    }
    // Render articleBodyComponent.mediaType, either Rebel Mouse or Simple Stream
    when (articleBodyComponent.mediaType) {
        is ArticleMediaType.RebelMouseImage -> {
            // Caption and credit are joined with one space, and null parts become empty. For
            // example, caption "Harbour at dusk" with no credit gives "Harbour at dusk " with a
            // trailing space, and both null give a single space.
            val captionAndCredit =
                articleBodyComponent.mediaCaption.orEmpty() + " " + articleBodyComponent.mediaCredit.orEmpty()
            // mediaHtml is used as the image URL; a null value becomes an empty URL.
            ArticleImageWithDescription(
                imageSource = ImageSource.Url(articleBodyComponent.mediaHtml.orEmpty()),
                description = captionAndCredit,
                textSizeFactor = textSizeFactor,
                onEvent = onEvent,
            )
        }

        is ArticleMediaType.SimpleStream -> {
            // An embedded video never sticks, never shows a pre-roll and carries no ads or
            // thumbnail. It is keyed through clipEmbeddedVideoKey from the article id and media
            // URL, unlike the headline player, which is paused through clipStickyVideoKey. Any
            // other media type draws nothing.
            ArticleVideoPlayer(
                player = player,
                video = SimpleStreamAds(
                    stream = articleBodyComponent.mediaUrl.orEmpty(),
                    ads = null,
                ),
                description = articleBodyComponent.mediaCaption.orEmpty() + " " + articleBodyComponent.mediaCredit.orEmpty(),
                textSizeFactor = textSizeFactor,
                thumbnailUrl = null,
                shouldStick = false,
                canDisplayPreRoll = false,
                shouldIncludeDivider = false,
                autoPlayMediaCondition = autoPlayMediaCondition,
                onPlayingEvent = onPlayingEvent,
                key = clipEmbeddedVideoKey(
                    articleId = clip.articleId,
                    mediaUrl = articleBodyComponent.mediaUrl.orEmpty()
                ),
            )
        }

        else -> Unit
    }
    // The body is always drawn. In latest-developments mode only start, end and bottom padding are
    // applied, so the body follows the heading directly; otherwise all four sides are padded.
    SelriVikHtmlText(
        modifier = if (latestDevelopmentsMode) {
            Modifier.padding(
                start = gridPadding.grid_5,
                end = gridPadding.grid_5,
                bottom = gridPadding.grid_5,
            )
        } else {
            Modifier.padding(gridPadding.grid_5)
        },
        htmlText = articleBodyComponent.body,
        textStyle = textSizeFactor?.let { SelriVikType.textStyleWithSizeFactor(SelriVikType.Paragraph, it) }
            ?: SelriVikType.Paragraph,
        htmlTextType = HtmlTextTypes.TextBlock,
        linkTextColor = SelriVikColors.TertiaryBlue,
        onLinkClicked = { link ->
            onEvent(
                OnAnalyticsEvent(
                    AnalyticsEvent.ClickAction(
                        articleAuthor = clip.authorByLineLight?.name,
                        articleId = clip.articleId,
                        modifiedDate = clip.authorByLineLight?.updatedTs,
                        publishDate = clip.authorByLineLight?.createdTs,
                        articleTags = clip.moreAbout.map { it.name },
                        articleTitle = clip.headline,
                        videoId = clip.headlineVideoOrImage.videoType.uvid,
                        videoBroadcastingType = BroadcastingType.ARTICLE.value,
                        channelName = clip.topBarTitle,
                        contentArticleName = clip.headline,
                        contentAuthors = clip.authorByLineLight?.name?.let { listOf(it) },
                        contentPublicationDate = clip.authorByLineLight?.createdTs,
                        contentType = ContentType.LINKOUT,
                        page = clip.headline,
                        pagePath = listOf(
                            PageType.CLIP.value,
                            clip.topBarTitle,
                            clip.headline
                        ),
                        click = link,
                        clickChapter1 = "text link",
                        clickChapter2 = "inline link",
                        clickChapter3 = link,
                    )
                )
            )
            onEvent(OnArticleLinkClicked(link))
        },
    )
}

/**
 * Draws a delivery-content block through ClipLayoutContractContentLoaded, passing through the ads
 * configuration, text size factor and the supplier for the next MPU unit id. Tapping a small
 * regular item sends OnClipClicked with the item's id, primary section and member-only flag.
 */
@Composable
private fun ArticleBodyForDeliveryContent(
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    onEvent: (Event) -> Unit,
    configuration: AdsConfiguration,
    textSizeFactor: Double? = null,
    nextClipMpuUnitId: (() -> String)? = null,
) {
    // Only clip taps are wired here; the other click handlers keep their defaults.
    ClipLayoutContractContentLoaded(
        component = component,
        smallRegularOnClick = { item: UiContentItem ->
            onEvent(OnClipClicked(item.itemId, item.primarySectionId, item.memberOnly))
        },
        adsConfiguration = configuration,
        textSizeFactor = textSizeFactor,
        nextMpuUnitId = nextClipMpuUnitId,
    )
}

/**
 * Draws the clip header in up to three parts. A headline image is shown only when there is no
 * video stream. An author byline is shown unless the clip looks like a puzzle article or has no
 * byline. The sub-headline and TDLR opinion block are always shown.
 */
@Composable
internal fun ClipHeaderSection(
    clip: ArticleDetailsLayout,
    textSizeFactor: Double,
    onEvent: (Event) -> Unit,
) {
    // A present stream means the image is left out here. A clip with only an image, or with a
    // video lacking a stream, shows HeadlineImage.
    if (clip.headlineVideoOrImage.video?.stream == null) {
        HeadlineImage(
            content = clip.headlineVideoOrImage,
            textSizeFactor = textSizeFactor,
            onEvent = onEvent,
        )
    }
    // PuzzleEmbedHeuristics decides from the post type, URL and body, and a likely puzzle article
    // skips the whole byline block.
    if (!PuzzleEmbedHeuristics.isLikelyPuzzleArticle(
            postType = clip.postType,
            postUrl = clip.postUrl,
            articleBody = clip.articleBody,
        )
    ) {
        clip.authorByLineLight?.let { author ->
            val date = convertTimestampIntoAuthorDate(author.createdTs)
            // updatedDate stays null when the update timestamp equals the creation timestamp, so
            // an unedited clip shows only its publication date.
            val updatedDate = if (author.updatedTs != author.createdTs) {
                convertTimestampIntoAuthorDate(author.updatedTs)
            } else {
                null
            }
            // The arguments are positional, and the updated date comes before the creation date.
            SelriVikArticle.AuthorByLineLight(
                updatedDate,
                date,
                author.name,
                ImageSource.Url(author.avatar),
                textSizeFactor,
                onAuthorClicked = {
                    author.authorId?.let { authorId ->
                        Log.d(
                            "ArticleAuthorNav",
                            "Clip byline click -> authorId=$authorId isPresenter=${author.isPresenter} clipId=${clip.articleId}",
                        )
                        // A byline tap does something only when authorId is not null. It then
                        // logs, sends a ClickAction tagged with the author page, and finally sends
                        // OnAuthorClicked with the presenter flag.
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    articleAuthor = author.name,
                                    articleId = clip.articleId,
                                    modifiedDate = clip.authorByLineLight?.updatedTs,
                                    publishDate = clip.authorByLineLight?.createdTs,
                                    articleTags = clip.moreAbout.map { it.name },
                                    articleTitle = clip.headline,
                                    videoId = clip.headlineVideoOrImage.videoType.uvid,
                                    videoBroadcastingType = BroadcastingType.ARTICLE.value,
                                    channelName = author.name,
                                    contentArticleName = clip.headline,
                                    contentAuthors = listOf(author.name),
                                    contentPublicationDate = clip.authorByLineLight?.createdTs,
                                    contentType = ContentType.AUTHOR,
                                    page = author.name,
                                    pagePath = listOf(PageType.AUTHOR.value, author.name),
                                    click = author.name,
                                    clickChapter1 = "text link",
                                    clickChapter2 = "author",
                                ),
                            ),
                        )
                        onEvent(OnAuthorClicked(authorId, author.isPresenter))
                    }
                },
            )
        }
    }
    // The sub-headline and TDLR block are drawn whether or not a byline or headline image appeared
    // above.
    SelriVikArticle.TDLROpinion(
        subHeadline = clip.subHeadline,
        tDLR = clip.tDLROpinion,
        textSizeFactor = textSizeFactor,
    )
}

/**
 * Wraps one playback event with the clip's metadata and sends it as a PlayerEvent through onEvent;
 * this is not a composable and can be called from callbacks. The broadcasting type comes from the
 * video type's name rather than a fixed constant. videoAutoMode is false when shouldAutoPlay is
 * null.
 */
internal fun logPlayerEvent(
    event: PlaybackEventData,
    onEvent: (Event) -> Unit,
    clip: ArticleDetailsLayout,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.PlayerEvent(
                videoId = clip.headlineVideoOrImage.videoType.uvid,
                videoBroadcastingType = clip.headlineVideoOrImage.videoType.videoTypeName,
                videoDuration = event.videoDuration,
                videoContentType = VideoContentType.CLIP,
                articleId = clip.articleId,
                articleTitle = clip.headline,
                articleAuthor = clip.authorByLineLight?.name,
                modifiedDate = clip.authorByLineLight?.updatedTs,
                publishDate = clip.authorByLineLight?.createdTs,
                contentType = ContentType.CLIPS,
                contentAuthors = clip.authorByLineLight?.let { listOf(it.name) },
                contentPublicationDate = clip.authorByLineLight?.createdTs,
                channelName = clip.topBarTitle,
                page = clip.headline,
                pagePath = listOf(
                    PageType.CLIP.value,
                    clip.topBarTitle,
                    clip.headline,
                ),
                data = event,
                videoAutoMode = event.shouldAutoPlay ?: false,
            ),
        ),
    )
}
