package com.renrirex.comments.presentation.sheet

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.presentation.newEmbeddedCommentsFragment
import com.renrirex.core.utils.findActivityOrNull
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The comments sheet of [destination] over the lower part of the page, shown while [visible] on
 * the current page; its close button, a tap on the dimmed area above it or a swipe down closes it.
 * It embeds the comments page, added anew when [refreshKey] changes after a post, and
 * [openOnAllComments] opens it on all comments rather than the featured ones; [content]
 * (a reply bar) sits under the title.
 */
@Composable
fun CommentsSheet(
    visible: Boolean,
    isCurrentPage: Boolean,
    destination: CommentsDestination.Comments,
    refreshKey: Int,
    openOnAllComments: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    if (!visible || !isCurrentPage) return
    // How far the sheet is dragged down; a release past closeDistance closes it.
    val dragOffset = remember { Animatable(0f) }
    val closeDistance = with(LocalDensity.current) { 120.dp.toPx() }
    val scope = rememberCoroutineScope()
    Box(modifier = modifier.fillMaxSize().background(SelriVikColors.Shadow).pointerInput(onClose) { detectSheetTap(onClose) }) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset { IntOffset(0, dragOffset.value.roundToInt()) }
                .fillMaxWidth()
                .fillMaxHeight(0.8f)
                .background(SelriVikColors.Background)
                // Taps on the sheet itself stay on it.
                .pointerInput(Unit) { detectSheetTap {} }
                .padding(gridPadding.grid_5),
        ) {
            Text(destination.title, style = SelriVikType.Headline, color = SelriVikColors.TertiaryBlue)
            content()
            EmbeddedComments(
                destination = destination,
                refreshKey = refreshKey,
                openOnAllComments = openOnAllComments,
                onDrag = { delta -> scope.launch { snapDragOffset(dragOffset, delta) } },
                onDragEnd = {
                    scope.launch { if (dragOffset.value > closeDistance) onClose() else animateDragOffsetToZero(dragOffset) }
                },
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.comments_sheet_close))
            }
        }
    }
}

/** The comments page of [destination] in the sheet's container, which turns a swipe down into drags. */
@Composable
private fun EmbeddedComments(
    destination: CommentsDestination.Comments,
    refreshKey: Int,
    openOnAllComments: Boolean,
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit,
    modifier: Modifier,
) {
    val fragmentManager = (LocalContext.current.findActivityOrNull() as? FragmentActivity)?.supportFragmentManager ?: return
    AndroidView(
        factory = { SwipeDownLayout(it).apply { id = com.renrirex.comments.R.id.comments_sheet_container } },
        update = {
            it.onDrag = onDrag
            it.onDragEnd = onDragEnd
        },
        modifier = modifier.fillMaxWidth(),
    )
    DisposableEffect(destination, refreshKey, openOnAllComments) {
        fragmentManager.beginTransaction()
            .replace(com.renrirex.comments.R.id.comments_sheet_container, newEmbeddedCommentsFragment(destination, openOnAllComments))
            .commitAllowingStateLoss()
        EmbeddedCommentsDisposable(fragmentManager)
    }
}

/** Removes the comments page embedded in the sheet's container, if one is still there. */
internal fun removeCommentsFragment(fragmentManager: FragmentManager) {
    val fragment = fragmentManager.findFragmentById(com.renrirex.comments.R.id.comments_sheet_container) ?: return
    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}
