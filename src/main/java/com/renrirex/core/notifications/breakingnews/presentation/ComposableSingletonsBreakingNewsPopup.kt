/*
 * Holds a Compose lambda that renders BreakingNewsContent once with fixed sample text, a duration
 * of 10 and empty dismiss and read-more handlers, so the popup can be drawn without real news
 * arriving from the service.
 */
package com.renrirex.core.notifications.breakingnews.presentation

import androidx.compose.runtime.Composable
import com.renrirex.core.notifications.breakingnews.models.BreakingNews

// Sample content showing BreakingNewsContent with placeholder news and no-op callbacks.
internal val breakingNewsPopupSampleContent =
    @Composable {
        BreakingNewsContent(
            breakingNews = BreakingNews(
                headline = "Breaking News",
                body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod...",
                duration = 10,
                id = "0",
                type = "article",
            ),
            onDismiss = {},
            onReadMore = {},
        )
    }
