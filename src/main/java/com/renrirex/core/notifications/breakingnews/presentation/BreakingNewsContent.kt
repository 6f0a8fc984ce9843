/*
 * Draws one breaking-news item as a red banner. Its automatic dismissal runs as a coroutine tied
 * to that item. What closing and reading more do is left to the caller's callbacks.
 */
package com.renrirex.core.notifications.breakingnews.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrirex.core.notifications.breakingnews.models.BreakingNews
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import kotlinx.coroutines.delay

/**
 * The breaking-news banner over the tabs: headline, body, "Read more" and a close button. It
 * dismisses itself after the news' duration in seconds when that is positive.
 */
@Composable
fun BreakingNewsContent(
    breakingNews: BreakingNews,
    onDismiss: () -> Unit,
    onReadMore: () -> Unit,
) {
    // A zero or negative duration starts no timer, so the banner stays until Close is tapped.
    if (breakingNews.duration > 0) {
        // The effect is keyed on the item, so a new item restarts the countdown and recomposing
        // with the same item does not. It is cancelled if the banner leaves composition before the
        // delay ends.
        LaunchedEffect(breakingNews) {
            // The duration is in seconds, so 5 waits 5000 ms before onDismiss.
            delay(breakingNews.duration * 1000L)
            onDismiss()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SelriVikColors.PrimaryRed)
            .padding(16.dp),
    ) {
        Text(breakingNews.headline, style = SelriVikType.Headline_20, color = SelriVikColors.AlwaysWhite)
        Text(breakingNews.body, style = SelriVikType.Paragraph, color = SelriVikColors.AlwaysWhite)
        Row {
            TextButton(onClick = onReadMore) { Text("Read more", color = SelriVikColors.AlwaysWhite) }
            // Close and the timer share onDismiss, so a caller may see it from both if the timer
            // has not yet fired.
            TextButton(onClick = onDismiss) { Text("Close", color = SelriVikColors.AlwaysWhite) }
        }
    }
}
