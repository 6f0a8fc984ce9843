/*
 * Sends a single loyalty "read" event once the observed list index reaches the article's midpoint.
 */
package com.renrirex.article.presentation.screens.article.presentation

import com.renrirex.core.presentation.Event
import com.renrirex.core.shared.events.OnTrackLoyaltyEvent
import com.renrirex.domain.models.ArticleDetailsLayout

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.FlowCollector

private class ArticleReadEventCollector(
    private val midpointIndex: Int,
    private val readEventSent: AtomicBoolean,
    private val onEvent: (Event) -> Unit,
    private val article: ArticleDetailsLayout,
) : FlowCollector<Int> {
    override suspend fun emit(index: Int) {
        // getAndSet flips the shared flag and returns its old value, so only the first qualifying
        // index sends. Example: midpoint 5, indices 3, 5, 7 give one event at 5, and none at 7.
        if (index >= midpointIndex && !readEventSent.getAndSet(true)) {
            onEvent(OnTrackLoyaltyEvent("read", "article", article.postUrl, article.sensitiveContent))
        }
    }
}
