/*
 * Provides the comment input bar for an article page, along with composables that adjust the host
 * activity's window around it. ArticleCommentInputBar forwards everything to the shared
 * CommentInputBar, and it passes a post status only when that status belongs to this article.
 * HideBottomNavigation finds bottom-navigation views by resource name and hides them while it is
 * composed and resumed. Each caller registers a token in one shared set, so the views come back
 * only after the last token is released. rememberKeyboardShown reads keyboard visibility on each
 * layout pass, and ResizeForKeyboard sets the window to resize while resumed and to pan on pause.
 */
package com.renrirex.article.presentation.screens.article.presentation

import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.comments.presentation.sheet.CommentInputBar
import com.renrirex.comments.presentation.sheet.CommentPostStatus
import com.renrirex.core.utils.findActivityOrNull
import com.renrirex.resources.ui.theme.OnLifecycleEvent

@Composable
internal fun ArticleCommentInputBar(
    articleId: Long,
    commentPost: ArticleState.CommentPost?,
    canPost: Boolean,
    onCheckCanPost: () -> Unit,
    onPostClick: (String) -> Unit,
    onResultShown: () -> Unit,
    onTyping: () -> Unit,
    onCommentPosted: () -> Unit,
    onOpenComments: () -> Unit,
    sheetOpen: Boolean,
    isCurrentPage: Boolean,
    modifier: Modifier = Modifier,
) {
    // A post for another article yields null, so this bar shows no status: a commentPost with
    // articleId 7 on page 5 gives null.
    val status = commentPost?.takeIf { it.articleId == articleId }?.status
    CommentInputBar(
        stateKey = articleId,
        status = status,
        canPost = canPost,
        onCheckCanPost = onCheckCanPost,
        onPostClick = onPostClick,
        onResultShown = onResultShown,
        onTyping = onTyping,
        onCommentPosted = onCommentPosted,
        onOpenComments = onOpenComments,
        sheetOpen = sheetOpen,
        isCurrentPage = isCurrentPage,
        modifier = modifier,
    )
}

@Composable
internal fun HideBottomNavigation() {
    val context = LocalContext.current
    // Views are looked up once per context. A name whose getIdentifier result is 0, or whose view
    // isn't found, is dropped, and with no activity the list is empty.
    val views = remember(context) {
        val activity = context.findActivityOrNull()
        BottomNavigationViewNames.mapNotNull { viewName ->
            val id = activity?.resources?.getIdentifier(viewName, "id", activity.packageName)
                ?.takeIf { it != 0 }

            id?.let { activity?.findViewById<View>(it) }
        }
    }
    // The identity of this object is this composable's entry in the shared request set. Because it
    // is a set, repeated hide calls on resume add no duplicates.
    val request = remember { Any() }

    DisposableEffect(views) {
        hideBottomNavigation(request, views)
        onDispose {
            releaseBottomNavigation(request, views)
        }
    }

    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        hideBottomNavigation(request, views)
    }

    // Pausing drops this request, and the views reappear only if no other request remains. Resume
    // registers the request again.
    OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) {
        releaseBottomNavigation(request, views)
    }
}

@Composable
internal fun rememberKeyboardShown(): State<Boolean> {
    val view = LocalView.current
    val imeVisible = remember(view) { mutableStateOf(false) }

    DisposableEffect(view) {
        // The listener runs on every global layout pass, so the state follows the layout change
        // that the keyboard's insets cause. Null root insets count as hidden.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            imeVisible.value = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    return imeVisible
}

@Composable
internal fun ResizeForKeyboard() {
    val context = LocalContext.current
    // With no activity window, the composable returns early and registers no effect or lifecycle
    // handler.
    val window = remember(context) { context.findActivityOrNull()?.window } ?: return

    DisposableEffect(window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Disposal leaves the soft input mode as it is, and only a pause switches it to pan.
        onDispose { }
    }

    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}

private fun hideBottomNavigation(request: Any, views: List<View>) {
    bottomNavigationHideRequests.add(request)
    views.forEach { it.visibility = View.GONE }
}

/**
 * Only this caller's views are made visible, and only once the set is empty. Removing a request
 * that isn't in the set changes nothing.
 */
private fun releaseBottomNavigation(request: Any, views: List<View>) {
    bottomNavigationHideRequests.remove(request)
    if (bottomNavigationHideRequests.isEmpty()) {
        views.forEach { it.visibility = View.VISIBLE }
    }
}

// The bottom navigation stays hidden while any request is still registered.
private val bottomNavigationHideRequests = mutableSetOf<Any>()

/**
 * These are resource id names, resolved in the host activity's package.
 */
private val BottomNavigationViewNames = listOf("mainBottomNavigationView", "bottomNavigationShadow")
