/*
 * Provides a composable hook that watches a lazy list's layout and calls a callback when the last
 * item becomes visible.
 */
package com.renrirex.uicomponents.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

object LazyColumnUtils {
    /**
     * Calls [onBottomReached] each time the last item of the list comes into view.
     */
    @Composable
    fun OnBottomReached(listState: LazyListState, onBottomReached: () -> Unit) {
        // derivedStateOf turns layout changes into a single boolean that changes only when the
        // last item's visibility does. An empty list has no visible item, so the flag stays false.
        val bottomReached by remember(listState) {
            derivedStateOf {
                val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                last != null && last.index == listState.layoutInfo.totalItemsCount - 1
            }
        }
        // The effect restarts only when the flag flips, so the callback runs once each time the
        // bottom is reached, not on every scroll frame.
        LaunchedEffect(bottomReached) {
            if (bottomReached) onBottomReached()
        }
    }
}
