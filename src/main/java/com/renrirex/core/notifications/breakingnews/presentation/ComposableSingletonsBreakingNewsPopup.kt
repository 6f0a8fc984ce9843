package com.renrirex.core.notifications.breakingnews.presentation

import androidx.compose.runtime.Composable
import com.renrirex.core.notifications.breakingnews.models.BreakingNews

// Sample content showing BreakingNewsPopup with placeholder news and no-op callbacks.
internal val breakingNewsPopupSampleContent =
    @Composable {
        // The callbacks do nothing and every field is a fixed sample value, so this only renders
        // the popup's layout.
        BreakingNewsPopup(
            breakingNews = BreakingNews(
                title = "Breaking News",
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod...",
                seconds = 10,
                identifier = "0",
                actionOption = "article",
            ),
            onClose = {},
            onActionClick = {},
        )
    }
