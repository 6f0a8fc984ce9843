/*
 * Provides preview content as singleton composable lambdas. The sheet layout preview renders
 * CommentsSheetLayout frozen mid-drag, with dragging down set and zero progress, and fills its
 * slots with this object's input bar and placeholder list previews.
 */
package com.renrirex.comments.presentation.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType

internal object ComposableSingletonsCommentsSheet {
    /**
     * Six no-op lambdas are passed by position, so they bind to CommentsSheetLayout's callback
     * parameters in declaration order.
     */
    internal val commentsSheetLayoutPreview: @Composable () -> Unit = {
        CommentsSheetLayout(
            isDraggingDown = true,
            dragProgress = { 0f },
            {},
            {},
            {},
            {},
            {},
            {},
            commentInput = ComposableSingletonsCommentsSheet.commentInputPreview,
            commentsContent = ComposableSingletonsCommentsSheet.commentsListPreview,
        )
    }

    /**
     * Shows the input bar loaded but without an nstarToken, unfocused, with no-op callbacks and
     * two positional flags set true.
     */
    internal val commentInputPreview: @Composable () -> Unit = {
        CommentInputBar(
            identity = "preview",
            nstarToken = null,
            isLoaded = true,
            {},
            {},
            {},
            {},
            {},
            {},
            true,
            true,
            isCommentInputFocused = false,
        )
    }

    internal val commentsListPreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center,
            content = {
                Text(text = "Comments list", color = SelriVikColors.midGrey, style = SelriVikType.paragraph)
            },
        )
    }
}
