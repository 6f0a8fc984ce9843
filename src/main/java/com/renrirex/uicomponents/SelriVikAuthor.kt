/*
 * Draws an author header from a SelriVikAuthorItem: a circular photo, the name, then an HTML bio
 * with a show more or show less label. The expanded flag belongs to the caller; this composable
 * only reads it to choose the line limit and label, and reports taps through descriptionClicked.
 * The caller must flip the flag for the bio to change.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** An author's or presenter's photo, name and "about" text. */
data class SelriVikAuthorItem(
    val image: ImageSource,
    val authorName: String,
    val aboutHtml: String,
)

/**
 * The author header: photo, name and bio. Collapsed, the bio shows its first lines; a tap on the
 * bio or its link calls [descriptionClicked], which toggles [authorDescExpanded].
 */
@Composable
fun SelriVikAuthor(
    authorItem: SelriVikAuthorItem,
    authorDescExpanded: Boolean,
    descriptionClicked: () -> Unit,
) {
    /**
     * Only vertical padding is applied, so the header lines up with whatever horizontal padding
     * its parent uses.
     */
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = gridPadding.grid_2)) {
        // The photo is clipped to a circle of grid_10, and the author's name serves as its content
        // description.
        SelriVikImage(
            imageSource = authorItem.image,
            modifier = Modifier.size(gridPadding.grid_10).clip(CircleShape),
            contentDescription = authorItem.authorName,
        )
        SelriVikSpacer(size = gridPadding.grid_2)
        Text(text = authorItem.authorName, style = SelriVikType.L, color = SelriVikColors.SecondaryBlue)
        SelriVikSpacer(size = gridPadding.grid_1)
        // The clickable wraps both the bio and the label, so a tap on either calls
        // descriptionClicked.
        Column(modifier = Modifier.clickable(onClick = descriptionClicked)) {
            // While collapsed, maxLines is COLLAPSED_LINES (3); while expanded, null is passed
            // instead of a count.
            SelriVikHtmlText(
                modifier = Modifier.fillMaxWidth(),
                htmlText = authorItem.aboutHtml,
                htmlTextType = HtmlTextTypes.TextBlock,
                maxLines = if (authorDescExpanded) null else COLLAPSED_LINES,
            )
            // The label follows the flag: show less while expanded, show more while collapsed.
            Text(
                text = stringResource(if (authorDescExpanded) R.string.author_show_less else R.string.author_show_more),
                style = SelriVikType.MBold,
                color = SelriVikColors.SecondaryBlueText,
            )
        }
    }
}

/**
 * Number of bio lines passed as the limit while collapsed.
 */
private const val COLLAPSED_LINES = 3
