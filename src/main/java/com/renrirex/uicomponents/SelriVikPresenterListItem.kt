/*
 * Builds a full-width row with a circular image, a fixed gap and the bold title, and makes the
 * whole row one click target.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** A presenter's round picture and name, as one tappable row. */
@Composable
fun SelriVikPresenterListItem(imageSource: ImageSource, title: String, onItemClicked: () -> Unit) {
    // clickable comes before padding, so the padded margin is part of the tap area too.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onItemClicked).padding(gridPadding.grid_2_5),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is grid_7 * 2 on each side and clipped to a circle. The title doubles as its
        // content description, so screen readers announce the presenter's name.
        SelriVikImage(imageSource = imageSource, modifier = Modifier.size(gridPadding.grid_7 * 2).clip(CircleShape), contentDescription = title)
        SelriVikSpacer(gridPadding.grid_4)
        Text(text = title, style = SelriVikType.ParagraphBold, color = SelriVikColors.TertiaryBlue)
    }
}
