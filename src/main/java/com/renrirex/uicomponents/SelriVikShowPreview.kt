/*
 * Lays out one clickable row with three parts. It holds a fixed-size image, a weighted column with
 * a tag, title and subtitle, and a separate play button whose symbol follows isPlaying.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrirex.domain.models.TagType
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/**
 * A show's preview row: its image, the live tag or its time, title and subtitle, and a play
 * button that shows pause while it plays.
 */
@Composable
fun SelriVikShowPreview(
    title: String,
    subtitle: String,
    imageSource: ImageSource,
    tagType: TagType.ContentType,
    isPlaying: Boolean,
    onClick: () -> Unit,
    onPlayClick: () -> Unit,
    publishDateTime: String,
) {
    // Taps on the row call onClick. The play button handles its own taps, so pressing it calls
    // onPlayClick instead.
    Row(modifier = Modifier.clickable(onClick = onClick).padding(gridPadding.grid_4), verticalAlignment = Alignment.CenterVertically) {
        // 96 by 54 dp gives the image a 16:9 frame.
        SelriVikImage(imageSource, Modifier.size(96.dp, 54.dp))
        // weight(1f) gives the text column all the width the image and button leave over, which
        // keeps the button at the row's end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = gridPadding.grid_2)) {
            // Only the Live content type shows the live tag; every other type shows
            // publishDateTime in a time tag.
            if (tagType is TagType.ContentType.Live) SelriVikTag.Small.Live() else SelriVikTag.Small.TimeTag(dateTagText = publishDateTime)
            Text(title, style = SelriVikType.SBold, color = SelriVikColors.TertiaryBlue)
            Text(subtitle, style = SelriVikType.XS, color = SelriVikColors.TertiaryBlue)
        }
        TextButton(onClick = onPlayClick) { Text(if (isPlaying) "❚❚" else "▶") }
    }
}
