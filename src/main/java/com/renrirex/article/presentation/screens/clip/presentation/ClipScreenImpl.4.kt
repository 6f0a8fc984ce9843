package com.renrirex.article.presentation.screens.clip.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.ArticleCommentsSheet
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.presentation.sheet.CommentInputBar
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.buttons.SelriVikFabBar

// Success content of the clip screen: the clip player with its fab bar, the listing banner,
// the comments sheet and the comment input bar.
@Composable
private fun ClipSuccessContent(
    success: ClipState.Success,
    clipId: Long,
    layout: ArticleDetailsLayout,
    provider: PlayerProvider,
    castState: State<CastState>,
    onAction: (ClipAction) -> Unit,
    showCastControls: Boolean,
    onFullscreenChange: (Boolean) -> Unit,
    isFullscreen: Boolean,
    onToggleFullscreen: () -> Unit,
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
    Column(
        modifier = Modifier.padding(paddingValues)
    ) {
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        // Keyed on both locals so the handler, and the pointerInput block keyed on it, restart
        // only when focus manager or keyboard controller change.
        val dismissKeyboard = remember(focusManager, keyboardController) {
            KeyboardDismissHandler(focusManager, keyboardController)
        }

        // Weight 1f gives this Box all height left over after the comment input bar.
        Box(
            modifier = Modifier
                .weight(1f)
                .pointerInput(Unit, dismissKeyboard)
        ) {
            Column {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = dimensions.size.horizontalScreenOffset,
                            end = dimensions.size.horizontalScreenOffset
                        )
                ) {
                    // Horizontal offset is already applied by the enclosing Box, so the clip gets
                    // empty padding.
                    Clip(
                        provider,
                        castStateOf(castState).castConnectionState,
                        castStateOf(castState).castPlayingStatus,
                        PaddingValues(),
                        layout,
                        clipId,
                        onAction,
                        success.adsConfiguration,
                        success.autoPlayMediaCondition,
                        success.textSizeFactor,
                        showCastControls,
                        onFullscreenChange,
                        isFullscreen,
                        onToggleFullscreen
                    )
                    val isSaved = success.uiComponentsState.savedClip
                    val onMenuClick = remember(onAction, layout) {
                        { openFabMenu(onAction, layout) }
                    }
                    // Keyed on success so the callback sees the current saved state, not the one
                    // from the first composition.
                    val onSaveClick = remember(onAction, clipId, success) {
                        { saveFromFab(onAction, clipId, success) }
                    }
                    val onShareButtonClick = remember(onAction, layout, commentSheetVisible) {
                        { shareFromFab(onAction, layout, commentSheetVisible) }
                    }
                    SelriVikFabBar(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(dimensions.size.selriVikFabBarPadding),
                        direction = fabLabel,
                        onMenuClick = onMenuClick,
                        onSaveClick = onSaveClick,
                        onShareClick = onShareButtonClick,
                        isVideo = true,
                        isSaved = isSaved,
                        showComments = commentsEnabled,
                    )
                }

                // The banner is dropped while the comment sheet is visible, as well as when ads
                // are off or hidden.
                if (showAds && !isAdsHidden(adsHidden) && !isCommentSheetVisible(commentSheetVisible)) {
                    SelriVikAds.Leaderboard(
                        success.adsConfiguration.listingBanner,
                    )
                }
            }

            // The sheet sits inside the weighted Box after the Column, so it draws over the player
            // and banner but stays above the input bar.
            if (commentsEnabled) {
                val isSheetVisibleValue = isCommentSheetVisible(commentSheetVisible)
                val commentInputKeyValue = commentInputKeyOf(commentInputKey)
                val isSheetExpandedValue = isSheetExpanded(sheetExpanded)
                // Dismissing clears both flags, so a later reveal through onExternalExpand does
                // not move focus into the input.
                val onDismissRequest = remember(commentSheetVisible, sheetExpanded) {
                    {
                        setCommentSheetVisible(commentSheetVisible, false); setSheetExpanded(
                        sheetExpanded,
                        false
                    )
                    }
                }
                ArticleCommentsSheet(
                    isVisible = isSheetVisibleValue,
                    isAdult = true,
                    comments = comments,
                    inputRestoreKey = commentInputKeyValue,
                    focusOnReveal = isSheetExpandedValue,
                    onDismissRequest = onDismissRequest,
                )
            }
        }

        if (commentsEnabled) {
            val postCommentValue = commentBar.status
            val canPostValue = commentBar.canPost
            val onCheckCanPost = commentBar.onCheckCanPost
            // Rebuilt when commentBar, clipId or comments change, so a post always carries the
            // current clip and comment metadata.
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
            val onInputFocused = remember(commentBar, clipId) { { commentBar.onTyping(clipId) } }
            // Order matters here: expanded is set first so the sheet focuses its input on reveal.
            // The key is bumped (e.g. 3 to 4) so inputRestoreKey changes even when the sheet is
            // already open. Only then is the sheet shown.
            val onInputFocusRequested = remember(sheetExpanded, commentInputKey, commentSheetVisible) {
                {
                    setSheetExpanded(sheetExpanded, true)
                    setCommentInputKey(commentInputKey, commentInputKeyOf(commentInputKey) + 1)
                    setCommentSheetVisible(commentSheetVisible, true)
                }
            }
            // Shows the sheet but leaves sheetExpanded and the input key unchanged, so no input
            // restore is triggered.
            val onExternalExpand = remember(commentSheetVisible) {
                {
                    setCommentSheetVisible(commentSheetVisible, true)
                }
            }
            CommentInputBar(
                articleUrl = clipId,
                postComment = postCommentValue,
                canPost = canPostValue,
                onCheckCanPost = onCheckCanPost,
                onSend = onSend,
                onResultShown = onResultShownValue,
                onInputFocused = onInputFocused,
                onInputFocusRequested = onInputFocusRequested,
                onExternalExpand = onExternalExpand,
                commentSheetVisible = isCommentSheetVisible(commentSheetVisible),
                isForAdult = true,
            )
        }
    }
}
