package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.events.CheckCommentSession
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleLiked
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleSaved
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLikeClick
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleSaveClick
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentLogin
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentPostResultShown
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentsOpen
import com.renrirex.article.presentation.screens.article.presentation.events.OnLiveBlogClose
import com.renrirex.article.presentation.screens.article.presentation.events.OnLiveBlogOpen
import com.renrirex.article.presentation.screens.article.presentation.events.OnMembersOnlyArticleOpen
import com.renrirex.article.presentation.screens.article.presentation.events.OnPostComment
import com.renrirex.article.presentation.screens.article.presentation.events.OnShareArticle
import com.renrirex.article.presentation.screens.article.presentation.events.OnSyncArticleDetailsContract
import com.renrirex.article.presentation.screens.article.presentation.events.ResetArticleSavedAnimationStatus
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.asContainerId
import com.renrirex.comments.utils.changeUrlIfDevOrQA
import com.renrirex.connectivity.state.ConnectivityStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.rememberShouldShowNonStickyAds
import com.renrirex.core.utils.plainText
import com.renrirex.resources.ui.theme.getDimensions
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.buttons.SelriVikFabBar

@Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod")
@Composable
private fun ArticlePage(
    player: PlayerProvider,
    castService: CastService,
    castStateHolder: CastStateHolder,
    connectivityStateHolder: ConnectivityStateHolder,
    state: ArticleState.Success,
    singleArticleState: ArticleState.SingleArticleState,
    onEvent: (Event) -> Unit,
    page: Int,
    isCurrentPage: Boolean,
    recentlyRequestedPage: MutableIntState,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit
) {
    when (singleArticleState) {
        is ArticleState.SingleArticleState.Error -> {
            // Retry re-syncs the article details contract rather than reloading only this article.
            SelriVikErrorScreen(
                onRetry = {
                    onEvent(
                        OnSyncArticleDetailsContract,
                    )
                },
            )
        }

        is ArticleState.SingleArticleState.Loadable -> {
            // A loadable state starts its load from a lifecycle callback and shows the loading
            // screen until the state changes.
            OnLifecycleEvent {
                singleArticleState.load()
            }
            SelriVikLoadingScreen()
        }

        is ArticleState.SingleArticleState.Loading -> {
            SelriVikLoadingScreen()
        }

        is ArticleState.SingleArticleState.Success -> {
            val castState by castStateHolder.castState.collectAsState()
            val connectionType by connectivityStateHolder.connectionType.collectAsState()
            val layout = singleArticleState.articleDetailsLayout
            val shouldShowNonStickyAds = rememberShouldShowNonStickyAds()
            // Prefetch, lifecycle and cast work run only for the visible page, so neighbouring
            // pages do no network or cast work.
            if (isCurrentPage) {
                if (shouldShowNonStickyAds) {
                    SelriVikAds.TaboolaPrefetch(layout.postUrl)
                }
                OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) {
                    // Close the live blog only if this page was the one that opened it. -1 means
                    // no page holds an open live blog. The slot is then cleared so no other page
                    // closes it a second time.
                    if (recentlyRequestedPage.intValue > -1 && recentlyRequestedPage.intValue == page) {
                        onEvent(OnLiveBlogClose)
                        recentlyRequestedPage.intValue = -1
                    }
                }

                // Each resume of a live-blog article reopens it and records this page as the
                // owner. The pause handler and the page-change effect read that record to decide
                // who closes it.
                OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
                    if (singleArticleState.articleDetailsLayout.isLiveBlog) {
                        onEvent(OnLiveBlogOpen(singleArticleState.id))
                        recentlyRequestedPage.intValue = page
                    }
                }

                // Keyed on the layout, so the members-only event fires once per loaded layout
                // rather than on every recomposition.
                LaunchedEffect(layout) {
                    if (layout.membersOnly) {
                        onEvent(OnMembersOnlyArticleOpen)
                    }
                }

                LaunchedEffect(page) {
                    // If a different page still holds the live-blog slot, close that stream when
                    // this page becomes current. One open live blog is then tracked at a time.
                    if (recentlyRequestedPage.intValue > -1 && recentlyRequestedPage.intValue != page) {
                        onEvent(OnLiveBlogClose)
                        recentlyRequestedPage.intValue = -1
                    }
                }

                OnLifecycleEvent {
                    if (castState.castConnectionState.isCastConnected) {
                        // Load the headline stream only when it differs from what the cast device
                        // is already playing. Otherwise every resume would restart the same media.
                        // The stream may be null when there is no headline video.
                        if (layout.headlineVideoOrImage.video?.stream != castState.castVideoUrl) {
                            castService.loadRemoteMedia(layout.headlineVideoOrImage.video?.stream, true)
                        }
                    }
                }

                // Runs again whenever the cast connection state changes, so a newly connected
                // device picks up this article's video.
                LaunchedEffect(castState.castConnectionState) {
                    if (castState.castConnectionState.isCastConnected) {
                        if (layout.headlineVideoOrImage.video?.stream != castState.castVideoUrl) {
                            castService.loadRemoteMedia(layout.headlineVideoOrImage.video?.stream, true)
                        }
                    }
                }
            }

            val commentsDestination = CommentsDestination.Comments(
                articleId = singleArticleState.id.asContainerId(),
                articleUrl = changeUrlIfDevOrQA(layout.postUrl),
                articleTitle = layout.headline,
                articleDescription = layout.subHeadline.plainText(),
                articleImageUrl = layout.headlineVideoOrImage.imageUrl,
                isSensitiveContent = layout.sensitiveContent
            )
            val articleId = singleArticleState.id
            // Open or closed survives recreation but resets when the article id changes, so a
            // reused page never starts with another article's sheet open.
            var showComments by rememberSaveable(articleId) { mutableStateOf(false) }
            val isKeyboardVisible by rememberKeyboardShown()
            // The refresh key and the posting flag reset per article but are not saved. Bumping
            // the key makes the comments sheet reload.
            var pageRefreshKey by remember(articleId) { mutableIntStateOf(0) }
            var isPostingComment by remember(articleId) { mutableStateOf(false) }

            // Swiping away from this page closes its comments sheet, so it is shut on return.
            LaunchedEffect(isCurrentPage) {
                if (isCurrentPage.not()) {
                    showComments = false
                }
            }

            Column {
                val focusManager = LocalFocusManager.current
                val keyboardController = LocalSoftwareKeyboardController.current
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) {
                            // Any touch on the article clears focus and hides the keyboard
                            awaitEachGesture {
                                // Setting requireUnconsumed to false still delivers downs that a
                                // child already consumed, such as a tap on a button, so the
                                // keyboard hides on those too.
                                awaitFirstDown(requireUnconsumed = false)
                                focusManager.clearFocus()
                                keyboardController?.hide()
                            }
                        },
                ) {
                    Column {
                        Box(modifier = Modifier.weight(1f)) {
                            // The player key cycles through 0, 1 and 2. For example, page 4 gets
                            // key 1, the same key as pages 1 and 7, so pages three apart share a
                            // player slot.
                            val playerKey = page % 3
                            Article(
                                player,
                                castState.castConnectionState,
                                castState.castPlayingStatus,
                                PaddingValues(),
                                layout,
                                state.uiComponentsState.showFlavoredItems,
                                state.uiComponentsState.showFlavoredItems,
                                state.uiComponentsState.outbrainInstallationId,
                                state.uiComponentsState.taboolaPublisherId,
                                onEvent,
                                state.adsConfiguration,
                                AutoPlayMediaOption.NEVER.ordinal,
                                connectionType,
                                state.textSizeFactor,
                                playerKey,
                                canDisplayPreRoll,
                                onPreRollDisplayed,
                            )

                            // Saved and liked status are re-read each time this page becomes
                            // current, because they may have changed on another page.
                            LaunchedEffect(page, isCurrentPage) {
                                if (isCurrentPage) {
                                    onEvent(GetArticleSaved(layout.articleId))
                                    onEvent(GetArticleLiked(layout.articleId))
                                    onEvent(ResetArticleSavedAnimationStatus)
                                } else {
                                    // Pause this article's videos as soon as the page is no longer
                                    // current, so playback never continues off screen.
                                    player.pauseAllVideosForArticle(
                                        playerKey,
                                        layout.articleId,
                                        castState.castConnectionState
                                    )
                                }
                            }

                            // The effect captures isCurrentPage from when it was created. It
                            // pauses videos when this page leaves composition while current, or
                            // when it stops being current, because the keys change and the old
                            // effect disposes.
                            DisposableEffect(page, isCurrentPage, layout.articleId, castState.castConnectionState) {
                                onDispose {
                                    if (isCurrentPage) {
                                        player.pauseAllVideosForArticle(
                                            playerKey,
                                            layout.articleId,
                                            castState.castConnectionState
                                        )
                                    }
                                }
                            }

                            SelriVikFabBar(
                                Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(getDimensions().size.selriVikFabBarPadding),
                                singleArticleState.commentCount,
                                { onEvent(OnShareArticle(layout)) },
                                { onEvent(OnArticleSaveClick(singleArticleState, state, layout)) },
                                {
                                    onEvent(OnCommentsOpen(layout))
                                    showComments = true
                                },
                                true,
                                state.uiComponentsState.isArticleSaved(singleArticleState.id),
                                { onEvent(OnArticleLikeClick(singleArticleState, state, layout)) },
                                true,
                                state.uiComponentsState.isArticleLiked(singleArticleState.id),
                                singleArticleState.commentsHidden.not(),
                            )
                        }

                        // The sticky ad is hidden while the keyboard is up or comments are open,
                        // so it never covers the input or the sheet.
                        if (singleArticleState.hasStickyBottomAd && isKeyboardVisible.not() && showComments.not()) {
                            SelriVikAds.Leaderboard(state.adsConfiguration.listingBanner, layout.postUrl)
                        }
                    }

                    // When comments are hidden, both the sheet and the input bar are left out, so
                    // the share, save and like actions have no comments counterpart.
                    if (singleArticleState.commentsHidden.not()) {
                        ArticleCommentsSheet(
                            showCommentsSheet = showComments,
                            isCurrentItem = isCurrentPage,
                            destination = commentsDestination,
                            pageRefreshKey = pageRefreshKey,
                            isPostingComment = isPostingComment,
                            onDismiss = {
                                showComments = false
                                isPostingComment = false
                            },
                        )
                    }
                }

                if (singleArticleState.commentsHidden.not()) {
                    ArticleCommentInputBar(
                        singleArticleState.id,
                        state.uiComponentsState.commentPost,
                        state.uiComponentsState.canPostComment,
                        { onEvent(CheckCommentSession) },
                        { comment: String ->
                            onEvent(OnPostComment(singleArticleState, commentsDestination, comment))
                        },
                        { onEvent(OnCommentPostResultShown) },
                        { onEvent(OnCommentLogin(singleArticleState)) },
                        {
                            // After a post, mark posting in progress and bump the refresh key. The
                            // sheet then reopens showing fresh comments. Dismissing the sheet
                            // clears the posting flag.
                            isPostingComment = true
                            pageRefreshKey++
                            showComments = true
                        },
                        { showComments = true },
                        showComments,
                        isCurrentPage,
                    )
                }
                LogOpenArticleEvent(
                    layout,
                    isCurrentPage,
                    onEvent
                )
            }
        }
    }
}
