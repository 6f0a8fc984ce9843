/*
 * Animated scroll to a list index, run as a suspend call.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.lazy.LazyListState

private suspend fun LazyListState.scrollToArticleItem(index: Int) {
    animateScrollToItem(index)
}
