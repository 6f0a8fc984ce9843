package com.renrirex.article.presentation.screens.clip.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.rememberKeyboardShown
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipAnimationFinished
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipSectionFavouriteClicked
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.asContainerId
import com.renrirex.comments.utils.changeUrlIfDevOrQA
import com.renrirex.core.presentation.Event
import com.renrirex.core.utils.plainText
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikLottieAnimations
import com.renrirex.uicomponents.SelriVikTopBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import java.util.concurrent.atomic.AtomicBoolean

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

    // rememberSaveable keeps this flag through recomposition and saved-state restore, so the page
    // view is sent once. It is not keyed by clipId, so once set it stays true for a later clipId
    // too.
    val shouldSendPageView = rememberSaveable {
        AtomicBoolean(false)
    }

    val castState = castStateHolder.castState.collectAsState()

    // onDispose runs when the article id or cast connection state changes, or when the screen
    // leaves composition. It reads castState.value at disposal time, not the value seen when the
    // effect started.
    DisposableEffect(key1 = clipDetailsLayout.articleId, key2 = castState.value.castConnectionState) {
        onDispose {
            ClipSuccessOnDispose(castState.value.castConnectionState.isCastConnected(), clipDetailsLayout, player)
        }
    }
    // Hand this clip over to the cast session when it is playing another video
    OnLifecycleEvent {
        // A clip without a video has a null stream. That differs from any non-null cast URL, so
        // null is passed to loadRemoteMedia.
        if (
            castState.value.castConnectionState.isCastConnected() &&
            clipDetailsLayout.headlineVideoOrImage.video?.stream != castState.value.castVideoUrl
        ) {
            castService.loadRemoteMedia(clipDetailsLayout.headlineVideoOrImage.video?.stream, true)
        }
    }
    // The lifecycle callback only fires on lifecycle events. This effect covers a cast session
    // connecting while the screen stays visible, using the same check.
    LaunchedEffect(key1 = castState.value.castConnectionState) {
        if (castState.value.castConnectionState.isCastConnected() &&
            clipDetailsLayout.headlineVideoOrImage.video?.stream != castState.value.castVideoUrl
        ) {
            castService.loadRemoteMedia(clipDetailsLayout.headlineVideoOrImage.video?.stream, true)
        }
    }

    // Keyed on clipId, but the saved flag also gates the event. Restarts and recreation do not
    // send a second page view.
    LaunchedEffect(key1 = clipId) {
        if (!shouldSendPageView.get()) {
            onEvent(
                OnAnalyticsEvent(
                    AnalyticsEvent.PageDisplay(
                        articleAuthor = clipDetailsLayout.authorByLineLight?.name,
                        articleId = clipId,
                        createdTs = clipDetailsLayout.authorByLineLight?.updatedTs,
                        updatedTs = clipDetailsLayout.authorByLineLight?.createdTs,
                        concepts = clipDetailsLayout.moreAbout.map { it.name },
                        headline = clipDetailsLayout.headline,
                        mediaId = clipDetailsLayout.headlineVideoOrImage.videoType.uvid,
                        broadcastingType = BroadcastingType.CLIP.value,
                        sectionName = clipDetailsLayout.topBarTitle,
                        articleHeadline = clipDetailsLayout.headline,
                        journalist = clipDetailsLayout.authorByLineLight?.name?.let(::listOf),
                        publishedTs = clipDetailsLayout.authorByLineLight?.createdTs,
                        contentType = ContentType.CLIPS,
                        articleTitle = clipDetailsLayout.headline,
                        tags = listOf(
                            PageType.CLIP.value,
                            clipDetailsLayout.topBarTitle,
                            clipDetailsLayout.headline
                        )
                    )
                )
            )

            // The flag is set only after onEvent returns. If onEvent throws, the flag stays false.
            shouldSendPageView.set(true)
        }
    }

    // Rebuilt on every recomposition from the current layout. The post URL goes through
    // changeUrlIfDevOrQA before it reaches comments.
    val commentsDestination = CommentsDestination.Comments(
        id = clipId.asContainerId(),
        postUrl = clipDetailsLayout.postUrl.changeUrlIfDevOrQA(),
        articleTitle = clipDetailsLayout.headline,
        strapLine = clipDetailsLayout.subHeadline.plainText(),
        keyImageUrl = clipDetailsLayout.headlineVideoOrImage.imageUrl
    )

    // Keyed by clipId, so a new clip starts with the login sheet closed. Within one clip it
    // survives saved-state restore.
    var loginOpen by rememberSaveable(clipId) { mutableStateOf(false) }
    val keyboardShown by rememberKeyboardShown()
    // Plain remember, unlike loginOpen: this and the entitlement flag reset per clip and are lost
    // on recreation.
    var topActuallyVisibleFlag by remember(clipId) { mutableIntStateOf(0) }
    var showCrownPlusEntitlement by remember(clipId) { mutableStateOf(false) }
    // True when any delivery-content body item's layout type equals the sticky bottom ad type.
    // Other body items are ignored. Recomputed on each recomposition.
    val hasStickyBottomAd =
        clipDetailsLayout.articleBody.filterIsInstance<ArticleBodyComponent.DeliveryContentBodyComponent>().any {
            it.contentData.layoutComponentType.type == LayoutComponentType.Ads.StickyBottomAd.type
        }

    // Navigation bar padding is applied before IME padding, so the content clears both the system
    // bar and the keyboard.
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .background(brush = SelriVikColors.backgroundBrush),
        topBar = {
            Column(
                modifier = Modifier.padding(
                    start = dimensions.size.horizontalScreenOffset,
                    end = dimensions.size.horizontalScreenOffset
                )
            ) {
                // The back icon here only emits a click analytics event. Its destination is
                // reported as top stories whatever screen came before.
                SelriVikTopBar.CenterAligned(
                    clipDetailsLayout.topBarTitle,
                    listOf(
                        SelriVikTopBar.TopBarIconData.Dynamic.Favourite(
                            {
                                // With no primary section id, a favourite tap does nothing.
                                primarySectionId?.let { sectionId ->
                                    onEvent(
                                        OnClipSectionFavouriteClicked(
                                            sectionId,
                                            clipDetailsLayout.topBarTitle
                                        )
                                    )
                                }
                            },
                            success.uiComponentsState.clipSectionFavourite
                        )
                    ),
                    navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                    onNavigationIconClick = {
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    articleTitle = PageType.TOP_STORIES.value,
                                    tags = listOf(PageType.TOP_STORIES.value),
                                    clickText = "back",
                                    clickLocation = "header",
                                    clickAction = "back",
                                    destinationPage = PageType.TOP_STORIES.value
                                )
                            )
                        )
                    }
                )
            }
        },
        containerColor = Color.Transparent,
        content = {
            when {
                // When comments are not allowed, the comment bar is passed as null. Every other
                // argument matches the else branch. In both branches the trailing callback opens
                // login.
                !commentsAllowed -> ClipSuccessContent(
                    clipId = clipId,
                    commentBar = null,
                    commentsDestination = commentsDestination,
                    showCrownPlusEntitlement = showCrownPlusEntitlement,
                    onShowCrownPlusEntitlementChanged = { showCrownPlusEntitlement = it },
                    topActuallyVisibleFlag = topActuallyVisibleFlag,
                    onTopActuallyVisibleFlagChanged = { topActuallyVisibleFlag = it },
                    loginOpen = loginOpen,
                    hasStickyBottomAd = hasStickyBottomAd,
                    clipsState = success,
                    player = player,
                    kdlClipDetailsLayout = clipDetailsLayout,
                    onEvent = onEvent,
                    shouldStick = shouldStick,
                    onShouldStickChanged = onShouldStickChanged,
                    canDisplayPreRoll = canDisplayPreRoll,
                    onPreRollDisplayed = onPreRollDisplayed,
                    commentsCount = commentsCount,
                    castState = castState.value,
                    keyboardShown = keyboardShown,
                    paddingValues = it
                ) { loginOpen = true }
                else -> {
                    ClipSuccessContent(
                        clipId = clipId,
                        commentBar = commentBar,
                        commentsDestination = commentsDestination,
                        showCrownPlusEntitlement = showCrownPlusEntitlement,
                        onShowCrownPlusEntitlementChanged = { showCrownPlusEntitlement = it },
                        topActuallyVisibleFlag = topActuallyVisibleFlag,
                        onTopActuallyVisibleFlagChanged = { topActuallyVisibleFlag = it },
                        loginOpen = loginOpen,
                        hasStickyBottomAd = hasStickyBottomAd,
                        clipsState = success,
                        player = player,
                        kdlClipDetailsLayout = clipDetailsLayout,
                        onEvent = onEvent,
                        shouldStick = shouldStick,
                        onShouldStickChanged = onShouldStickChanged,
                        canDisplayPreRoll = canDisplayPreRoll,
                        onPreRollDisplayed = onPreRollDisplayed,
                        commentsCount = commentsCount,
                        castState = castState.value,
                        keyboardShown = keyboardShown,
                        paddingValues = it,
                    ) { loginOpen = true }
                }
            }
        }
    )
    // Emitted after the Scaffold. The modal shows only while the section favourite status is
    // ShouldBeShown.
    Box(
        modifier = Modifier
            .padding(horizontal = gridPadding.grid_10)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        SelriVikLottieAnimations.FavouritesModal(
            saveAnimationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
            shouldShowAnimation = success.uiComponentsState.sectionFavouriteAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
            sectionTitle = clipDetailsLayout.topBarTitle,
        ) {
            // Reports which of the two animations finished, so each status can be handled on its
            // own.
            onEvent(
                OnClipAnimationFinished(
                    animationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
                )
            )
        }
    }

    Box(
        modifier = Modifier
            .padding(horizontal = gridPadding.grid_10)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The saved-clip modal gets no section title, unlike the favourite modal above.
        SelriVikLottieAnimations.FavouritesModal(
            saveAnimationType = SelriVikLottieAnimations.SaveAnimationType.SavedAnimation,
            shouldShowAnimation = success.uiComponentsState.clipSavedAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
        ) {
            onEvent(
                OnClipAnimationFinished(
                    animationType = SelriVikLottieAnimations.SaveAnimationType.SavedAnimation
                )
            )
        }
    }
}
