package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/**
 * One live blog entry: its time, its title, its media ([blogContent]) and its HTML [text], whose
 * links go to [onHyperLinkClick]. [index] is the entry's place in the blog.
 */
@Composable
fun BlogPost(
    publishedTime: String,
    title: String,
    blogContent: @Composable () -> Unit,
    text: String,
    index: Int,
    textFactor: Double? = null,
    onHyperLinkClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(gridPadding.grid_5)) {
        Text(publishedTime, style = SelriVikType.XS, color = SelriVikColors.PrimaryRed)
        if (title.isNotEmpty()) {
            Text(title, style = SelriVikType.sized(SelriVikType.MBold, textFactor), color = SelriVikColors.TertiaryBlue)
        }
        blogContent()
        if (text.isNotEmpty()) {
            SelriVikHtmlText(
                modifier = Modifier.padding(top = gridPadding.grid_2),
                htmlText = text,
                htmlTextType = HtmlTextTypes.TextBlock,
                textStyle = SelriVikType.sized(SelriVikType.Paragraph, textFactor),
                onLinkClicked = onHyperLinkClick,
            )
        }
    }
}

/** A live blog entry in the blog's row of headlines: its time and headline; a tap opens the entry. */
@Composable
fun BlogPostShorten(
    publishedTime: String,
    textBody: String,
    index: Int,
    onClick: () -> Unit,
) {
    Column(modifier = Modifier.width(200.dp).padding(end = gridPadding.grid_4).clickable(onClick = onClick)) {
        Text(publishedTime, style = SelriVikType.XS, color = SelriVikColors.PrimaryRed)
        Text(textBody, style = SelriVikType.S, color = SelriVikColors.TertiaryBlue, maxLines = 3, overflow = TextOverflow.Ellipsis)
    }
}
