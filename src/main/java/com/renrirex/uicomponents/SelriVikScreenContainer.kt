package com.renrirex.uicomponents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * Either branch emits one item with a LazyItemScope receiver, so content works unchanged.
 */
fun LazyListScope.stickyHeaderItem(
    isSticky: Boolean = true,
    content: @Composable LazyItemScope.() -> Unit,
) {
    if (isSticky) {
        stickyHeader {
            content()
        }
    } else {
        item {
            content()
        }
    }
}
