/*
 * Draws a headline teaser column: an image of fixed height, at most one status tag, an optional
 * member tag and the headline. The whole column is clickable and passes the story id back through
 * onClick, so the caller decides what opening it means.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrirex.domain.models.TagType
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/**
 * A headline teaser: its image, the red tag of breaking news or an exclusive (or the live tag),
 * and the headline; a tap opens the story [id].
 */
@Composable
fun SelriVikHeadlineNews(
    id: Long,
    isLive: Boolean,
    contentType: TagType.ContentType,
    imageSource: ImageSource,
    headline: String,
    isMemberOnly: Boolean,
    isClip: Boolean,
    onClick: (Long) -> Unit,
) {
    // Padding comes after clickable, so the padded area is part of the tap target.
    Column(modifier = Modifier.fillMaxWidth().clickable { onClick(id) }.padding(gridPadding.grid_4)) {
        // The image is 180 dp tall and cropped by SelriVikImage's default scale.
        SelriVikImage(imageSource, Modifier.fillMaxWidth().height(180.dp))
        when {
            // Order matters: live wins over every content type, so a live breaking item shows only
            // the live tag; content types not listed here show no status tag.
            isLive || contentType is TagType.ContentType.Live -> SelriVikTag.Small.Live()
            contentType is TagType.ContentType.BreakingNews -> SelriVikTag.Small.Exclusive(isBreakingNews = true)
            contentType is TagType.ContentType.Exclusive -> SelriVikTag.Small.Exclusive(isBreakingNews = false)
        }
        if (isMemberOnly) SelriVikTag.Small.GbnMember()
        // Clips get two headline lines and other stories four; no overflow is set, so longer text
        // is clipped.
        Text(headline, style = SelriVikType.SBold, color = SelriVikColors.TertiaryBlue, maxLines = if (isClip) 2 else 4)
    }
}
