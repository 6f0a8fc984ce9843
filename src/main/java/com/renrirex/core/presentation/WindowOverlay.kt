/*
 * Draws the given composable in a full-size ComposeView placed on top of the activity's content
 * view, outside the caller's own layout. The caller's composition stays the parent, so composition
 * locals still reach the content. The view is added when the effect starts and removed when it is
 * disposed.
 */
package com.renrirex.core.presentation

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.renrirex.core.utils.findActivityOrNull

@Composable
fun WindowOverlay(content: @Composable () -> Unit) {
    // When the context has no activity, nothing is shown.
    val activity = LocalContext.current.findActivityOrNull() ?: return
    val compositionContext = rememberCompositionContext()
    // New content from recomposition reaches the ComposeView through this state, without
    // restarting the effect, which is keyed only on the activity.
    val contentState = rememberUpdatedState(newValue = content)

    DisposableEffect(activity) {
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)

        val composeView = ComposeView(activity).apply {
            setParentCompositionContext(compositionContext)
            setContent { contentState.value() }
        }

        // Added as the last child, so it is drawn above the existing content.
        decorView.addView(
            composeView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        onDispose {
            decorView.removeView(composeView)
        }
    }
}
