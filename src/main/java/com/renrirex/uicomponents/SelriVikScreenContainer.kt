/*
 * Provides two full-size vertically scrolling containers for screen content, plus a LazyListScope
 * helper that adds a section as either a pinned header or a plain item. ScrollableColumn scrolls
 * an ordinary Column with a remembered ScrollState and reports two events through callbacks:
 * reaching the end, and finishing a requested scroll to the top. ScrollableColumnWithStickyHeader
 * builds a LazyColumn in a fixed order: optional pre-sticky item, optional sticky section, the
 * caller's items, then a 1 dp filler. It hands end detection to LazyColumnUtils.OnBottomReached
 * using the same list state.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrirex.uicomponents.utils.LazyColumnUtils

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.stickyHeaderItem(
    isSticky: Boolean = true,
    content: @Composable LazyItemScope.() -> Unit,
) {
    // stickyHeader pins the content at the top while later items scroll beneath it, whereas item
    // lets it scroll away like any other row.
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

object SelriVikScreenContainer {
    /**
     * Scrollable Column responsible for hosting content
     */
    @Composable
    fun ScrollableColumn(
        modifier: Modifier = Modifier,
        horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        onScrollEndReached: () -> Unit = {},
        onTopScrolled: () -> Unit = {},
        scrollToTop: Boolean = false,
        content: @Composable () -> Unit
    ) {
        val scrollState = rememberScrollState()
        // derivedStateOf only signals when the at-bottom result flips, not on every scrolled
        // pixel; content that fits without scrolling has value 0 and maxValue 0, so it counts as
        // already at the bottom.
        val isAtBottom = remember { derivedStateOf { scrollState.value >= scrollState.maxValue } }

        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            content()

            // Scroll end reached
            if (isAtBottom.value) {
                // Keyed on Unit, the effect starts once each time this branch enters composition
                // and is cancelled when scrolling up removes the branch, so the callback fires
                // once per arrival at the bottom.
                LaunchedEffect(key1 = Unit) {
                    onScrollEndReached()
                }
            }

            // Scroll to top initiated
            if (scrollToTop) {
                // onTopScrolled runs only after animateScrollTo completes, which lets the caller
                // reset scrollToTop; if the flag turns false mid-animation, the effect is
                // cancelled and onTopScrolled never runs.
                LaunchedEffect(key1 = Unit) {
                    scrollState.animateScrollTo(0)
                    onTopScrolled()
                }
            }
        }
    }

    /**
     * Scrollable Column, to which pre-sticky content composable, sticky content composable and other additional content composable are can be added
     * and sticky header can be enabled.
     */
    @Composable
    fun ScrollableColumnWithStickyHeader(
        modifier: Modifier = Modifier,
        listState: LazyListState = rememberLazyListState(),
        horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        onScrollEndReached: () -> Unit = {},
        preStickyContent: (@Composable () -> Unit)? = null,
        stickyContent: (@Composable () -> Unit)? = null,
        shouldStick: Boolean = false,
        postStickyContent: LazyListScope.() -> Unit
    ) {
        // The same listState drives this list and the bottom-reached check below.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {

            // Content above sticky section
            preStickyContent?.let {
                // Being the first item, it scrolls off before the sticky section reaches the top.
                item { it() }
            }

            // Sticky container which hosts header
            stickyContent?.let {
                // When shouldStick is false, which is the default, the section scrolls as an
                // ordinary item.
                stickyHeaderItem(shouldStick) { it() }
            }

            // Content below sticky section
            postStickyContent()

            // Static bottom filler item
            item { Spacer(modifier = Modifier.height(1.dp)) }
        }

        // Scroll end reached
        LazyColumnUtils.OnBottomReached(listState = listState) { onScrollEndReached() }
    }
}
