/*
 * Renders a comment composer bar that keeps a draft per stateKey, polls the parent for posting
 * permission while its pager page is current, and hands the draft to onPostClick. Each change of
 * the parent-supplied status is handled once. Posted clears the draft and focus, error statuses
 * show a toast, and both end with onResultShown. When the sheet is closed, a drag handle opens the
 * comments on a tap or an upward drag. A one-time bounce animates the bar's bottom padding. The
 * POST pill is enabled only for a non-blank draft, while not posting and while canPost is true.
 */
package com.renrirex.comments.presentation.sheet

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import kotlinx.coroutines.delay

/**
 * Background alpha of the POST pill when it is disabled and not posting.
 */
private const val DisabledPostAlpha = 0.35f
/**
 * Extra alpha applied to the POST label, only when the button is disabled in the dark theme.
 */
private const val DisabledPostTextAlphaDark = 0.3f
private const val CommentInputMaxLines = 3
private val InputCornerRadius = 24.dp
private val BounceHeight = 14.dp
private val InputVerticalPadding = 5.dp
private val SheetCornerRadius = 20.dp
/**
 * Three seconds between onCheckCanPost calls while the page is current.
 */
private val CanPostCheckIntervalMillis = 3000L

/**
 * Wait before the first-show bounce starts, so it plays after the bar has settled.
 */
private val BounceStartDelayMillis = 600L

/**
 * @param bounceOnFirstShow Plays a one-time bounce when the bar first shows on the current page.
 * @param showShadow Draws a shadow beneath the bar.
 * @param onCheckCanPost Called periodically while the composer is the current pager page to refresh
 * "can post" state.
 * @param onPostClick Called with the comment text when the user taps POST.
 * @param onCommentPosted Called when the parent reports [CommentPostStatus.Posted].
 */
@Composable
fun CommentInputBar(
    stateKey: Any,
    status: CommentPostStatus?,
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
    bounceOnFirstShow: Boolean = true,
    showShadow: Boolean = true,
    @StringRes hintRes: Int = R.string.article_comment_input_hint,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Keyed by stateKey, so a new key starts an empty draft, while the same key keeps the draft
    // across configuration changes.
    var discussionInput by rememberSaveable(stateKey) { mutableStateOf("") }
    val postInProgress = status == CommentPostStatus.Posting
    // A whitespace-only draft such as "   " is blank, so it can never be posted even when canPost
    // is true.
    val isAbleToPost = discussionInput.isNotBlank() && !postInProgress && canPost

    // The effect restarts whenever isCurrentPage changes. Leaving the page cancels the loop during
    // its delay, and returning starts it again with an immediate check.
    LaunchedEffect(isCurrentPage) {
        while (isCurrentPage) {
            onCheckCanPost()
            delay(CanPostCheckIntervalMillis)
        }
    }

    // Runs only when status changes to a different value. Null and Posting exit early without
    // calling onResultShown, while every final status ends with onResultShown.
    LaunchedEffect(status) {
        val messageRes = when (status) {
            null, CommentPostStatus.Posting -> return@LaunchedEffect
            // Posted maps to no message, so a successful post shows no toast.
            CommentPostStatus.Posted -> null
            CommentPostStatus.Unauthorized -> R.string.article_comment_error_unauthorized
            CommentPostStatus.Banned -> R.string.article_comment_error_banned
            CommentPostStatus.NoConversation -> R.string.article_comment_error_no_conversation
            CommentPostStatus.Failed -> R.string.article_comment_error_failed
        }
        // Clearing the draft here also hides the hint-free text and disables POST until the user
        // types again.
        if (status == CommentPostStatus.Posted) {
            discussionInput = ""
            focusManager.clearFocus()
            onCommentPosted()
        }
        // Uses the error string resource picked above. The toast needs the Android context read at
        // composition.
        messageRes?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        onResultShown()
    }

    // Holds the bounce offset as plain dp units. It is not saved, so it restarts at 0 after
    // recreation.
    val animatedHeight = remember { Animatable(0f) }
    // Saveable, so the bounce is not replayed after recreation. It is not keyed by stateKey, so a
    // new key does not re-enable it.
    val hasBounced = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(isCurrentPage) {
        // The bounce plays only when it is enabled, the page is current and it has not played yet.
        // The flag is set before the delay, so leaving the page mid-delay cancels it for good.
        if (!bounceOnFirstShow || !isCurrentPage || hasBounced.value) return@LaunchedEffect
        hasBounced.value = true
        delay(BounceStartDelayMillis)
        // Rises to 14 over a default tween, then springs back. A damping ratio of 0.5 overshoots
        // below 0.
        animatedHeight.animateTo(BounceHeight.value, animationSpec = tween())
        animatedHeight.animateTo(
            0f,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        )
    }
    // With the sheet open the bar sits flush under it, so it is square. When closed, only the top
    // corners are rounded, at 20.dp.
    val shape: Shape = if (sheetOpen) {
        RectangleShape
    } else {
        RoundedCornerShape(
            topStart = SheetCornerRadius,
            topEnd = SheetCornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (showShadow) Modifier.shadow(gridPadding.grid_2, shape) else Modifier)
            .background(SelriVikColors.White, shape = shape)
            .padding(bottom = maxOf(animatedHeight.value, 0f).dp),
    ) {
        // With the sheet open there is no handle, only top spacing.
        if (sheetOpen) {
            Spacer(modifier = Modifier.height(gridPadding.grid_3))
        } else {
            // Passing no indication makes a tap on the handle area open the comments without a
            // ripple.
            val dragInteractionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = dragInteractionSource,
                        indication = null,
                        onClick = onOpenComments,
                    )
                    .pointerInput(Unit) {
                        // Sums the vertical deltas of one gesture. Upward movement is negative,
                        // and the sum resets at each drag start.
                        var dragAmount = 0f
                        detectVerticalDragGestures(
                            onDragStart = { dragAmount = 0f },
                            onDragEnd = {
                                if (dragAmount < -viewConfiguration.touchSlop) {
                                    onOpenComments()
                                }
                            },
                            onVerticalDrag = { _, dragDelta -> dragAmount += dragDelta },
                        )
                    }
                    .padding(
                        top = gridPadding.grid_3,
                        bottom = gridPadding.grid_2,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The visible grab handle, a 56 by 4 dp rounded bar.
                Box(
                    modifier = Modifier
                        .size(width = 56.dp, height = 4.dp)
                        .background(SelriVikColors.MidGrey, CircleShape),
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = gridPadding.grid_4,
                    end = gridPadding.grid_4,
                    bottom = gridPadding.grid_3,
                ),
            horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_3),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicTextField(
                value = discussionInput,
                onValueChange = { newValue ->
                    if (newValue.isNotBlank() && newValue != discussionInput) {
                        onTyping()
                    }
                    discussionInput = newValue
                },
                modifier = Modifier
                    .weight(1f)
                    .border(1.dp, SelriVikColors.MidGrey, RoundedCornerShape(InputCornerRadius))
                    .padding(horizontal = gridPadding.grid_4, vertical = InputVerticalPadding),
                enabled = !postInProgress,
                textStyle = SelriVikType.Paragraph.copy(
                    color = if (SelriVikColors.isLight) SelriVikColors.TertiaryBlue else SelriVikColors.AlwaysWhite
                ),
                cursorBrush = SolidColor(SelriVikColors.TertiaryBlue),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                ),
                maxLines = CommentInputMaxLines,
                decorationBox = { innerTextField ->
                    Box {
                        // The hint shows only for an empty draft. Whitespace hides it even though
                        // such a draft cannot be posted.
                        if (discussionInput.isEmpty()) {
                            Text(
                                text = stringResource(id = hintRes),
                                style = SelriVikType.Paragraph,
                                color = SelriVikColors.TertiaryLightGrey,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                        innerTextField()
                    }
                },
            )
            Box(
                modifier = Modifier
                    // Pill clip keeps the ripple within the button's own bounds.
                    .clip(CircleShape)
                    .background(
                        if (isAbleToPost || postInProgress) {
                            SelriVikColors.PrimaryBlue
                        } else {
                            SelriVikColors.PrimaryBlue.copy(alpha = DisabledPostAlpha)
                        },
                    )
                    .clickable(enabled = isAbleToPost) { onPostClick(discussionInput) }
                    .padding(
                        horizontal = gridPadding.grid_5,
                        vertical = InputVerticalPadding,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // POST/POSTING must share enclosing height so the pill does not expand when
                // spinner replaces label. Keep the label mounted and alpha it to 0 while posting.
                Text(
                    modifier = Modifier.alpha(
                        when {
                            // Invisible but still measured, so the pill keeps the label's size
                            // under the spinner.
                            postInProgress -> 0f
                            // In the light theme the disabled label stays fully opaque and only
                            // the background dims. In the dark theme the label dims too.
                            !isAbleToPost && !SelriVikColors.isLight -> DisabledPostTextAlphaDark
                            else -> 1f
                        }
                    ),
                    text = stringResource(id = R.string.article_comment_post),
                    color = SelriVikColors.AlwaysWhite,
                    style = SelriVikType.Button,
                )
                // Drawn centred over the hidden label by the enclosing Box's alignment.
                if (postInProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = SelriVikColors.AlwaysWhite,
                        strokeWidth = 2.dp,
                    )
                }
            }
        }
    }
}
