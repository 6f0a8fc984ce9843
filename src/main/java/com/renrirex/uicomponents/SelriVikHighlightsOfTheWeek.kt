/*
 * Shows the week's highlight videos as a horizontal lazy row of portrait tiles under a simple
 * section title.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrirex.domain.models.HighlightVideo
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** The week's highlight reels in a row under their title; nothing while there are none. */
@Composable
fun SelriVikHighlightsOfTheWeek(
    title: String,
    items: List<HighlightVideo>?,
) {
    // A null or empty list draws nothing at all, not even the title.
    if (items.isNullOrEmpty()) return
    Column {
        SelriVikSectionTitle.Simple(title = title)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_2)) {
            // Items are keyed by id, so ids must be unique in the list; a repeated key makes the
            // lazy row throw.
            items(items, key = { it.id }) { video ->
                Column(modifier = Modifier.width(140.dp)) {
                    // Without a thumbnail the image slot is skipped and only the title is shown.
                    video.thumbnailUrl?.let {
                        // A 9:16 ratio at 140 dp wide gives tiles about 249 dp tall.
                        SelriVikImage(imageSource = ImageSource.Url(it), modifier = Modifier.aspectRatio(9f / 16f))
                    }
                    Text(video.title, style = SelriVikType.SBold, color = SelriVikColors.TertiaryBlue)
                }
            }
        }
    }
}
