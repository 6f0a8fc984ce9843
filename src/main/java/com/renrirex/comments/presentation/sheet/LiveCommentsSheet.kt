package com.renrirex.comments.presentation.sheet

import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.WindowOverlay
import com.renrirex.core.utils.findActivityOrNull
import com.renrirex.resources.R

/**
 * Whether comments are allowed on the current live event.
 */
@Composable
fun liveCommentsAllowed(): Boolean {
    val viewModel = hiltViewModel<LiveCommentsViewModel>()
    // Keyed on the view model, so the check runs once per instance rather than on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.checkCommentsAllowed() }
    return viewModel.commentsAllowed.collectAsStateWithLifecycle().value
}

/**
 * The live comments sheet, shown in a window overlay with its own input bar. With
 * [openOnAllComments] the sheet opens on the all comments view.
 */
@Composable
fun LiveCommentsSheet(
    visible: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    openOnAllComments: Boolean = false,
    hintRes: Int = R.string.article_comment_input_hint,
) {
    // The same hiltViewModel call in LiveCommentInputBar returns this instance when both sit under
    // the same ViewModelStoreOwner, so post status is shared.
    val viewModel = hiltViewModel<LiveCommentsViewModel>()
    val postStatus by viewModel.postStatus.collectAsStateWithLifecycle()
    val canPost by viewModel.canPost.collectAsStateWithLifecycle()
    // Bumped each time a comment is posted from the sheet's input bar.
    val commentCount = remember { mutableIntStateOf(0) }
    // Becomes true after the first post from the sheet and is reset on close; openOnAllComments
    // forces the hint on regardless of this flag.
    val showLockedHint = remember { mutableStateOf(false) }
    // Composed conditionally on purpose: turning visible false removes this from composition and
    // triggers its dispose.
    if (visible) ResizeForKeyboardWhileShown()
    WindowOverlay {
        val focusManager = LocalFocusManager.current
        CommentsSheet(
            visible = visible,
            isCurrentPage = true,
            destination = viewModel.destination,
            refreshKey = commentCount.intValue,
            openOnAllComments = showLockedHint.value || openOnAllComments,
            onClose = {
                focusManager.clearFocus()
                showLockedHint.value = false
                onClose()
            },
            modifier = if (visible) modifier.imePadding() else modifier,
        ) {
            // Keeps the input bar above the navigation bar; keyboard inset is handled by
            // imePadding on the sheet.
            Box(modifier = Modifier.navigationBarsPadding()) {
                CommentInputBar(
                    stateKey = viewModel.destination.itemUUID,
                    status = postStatus,
                    canPost = canPost,
                    onCheckCanPost = viewModel::checkSession,
                    onPostClick = viewModel::post,
                    onResultShown = viewModel::onPostResultShown,
                    onTyping = viewModel::onTyping,
                    onCommentPosted = {
                        showLockedHint.value = true
                        commentCount.intValue++
                    },
                    onOpenComments = {},
                    sheetOpen = visible,
                    isCurrentPage = true,
                    hintRes = hintRes,
                )
            }
        }
    }
}

/**
 * The reply bar shown in the host screen; [onCommentPosted] is called once a comment is posted,
 * [onOpenComments] when the reader taps or pulls up its handle.
 */
@Composable
fun LiveCommentInputBar(
    sheetOpen: Boolean,
    onCommentPosted: () -> Unit,
    onOpenComments: () -> Unit,
    modifier: Modifier = Modifier,
    hintRes: Int = R.string.article_comment_input_hint,
) {
    val viewModel = hiltViewModel<LiveCommentsViewModel>()
    val postStatus by viewModel.postStatus.collectAsStateWithLifecycle()
    val canPost by viewModel.canPost.collectAsStateWithLifecycle()
    // The post result is not shown here while the sheet is open.
    val resultToShow = if (sheetOpen) null else postStatus
    CommentInputBar(
        stateKey = viewModel.destination.itemUUID,
        status = resultToShow,
        canPost = canPost,
        onCheckCanPost = viewModel::checkSession,
        onPostClick = viewModel::post,
        onResultShown = viewModel::onPostResultShown,
        onTyping = viewModel::onTyping,
        onCommentPosted = onCommentPosted,
        onOpenComments = onOpenComments,
        sheetOpen = sheetOpen,
        isCurrentPage = true,
        modifier = modifier,
        hintRes = hintRes,
    )
}

/**
 * While the comment sheet is visible, the window resizes for the keyboard; on dispose the soft
 * input mode is set back to pan.
 */
@Composable
private fun ResizeForKeyboardWhileShown() {
    val context = LocalContext.current
    // With no activity reachable from the context this returns before any effect is registered, so
    // the soft input mode is never changed.
    val window = remember(context) { context.findActivityOrNull()?.window } ?: return
    // Keyed on the window, so the effect reruns only if the window changes. Its dispose runs when
    // the sheet stops being visible, because the caller composes this only while visible, and the
    // mode then becomes pan whatever it was before.
    DisposableEffect(window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        onDispose {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }
}
