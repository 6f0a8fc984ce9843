package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** The image's width to height. */
private const val BleedImageRatio = 16f / 9f

/**
 * A full-bleed teaser: the item's image across the whole width and its text below; a tap anywhere
 * selects it.
 */
@Composable
fun SelriVikBleed(
    item: SelriVikBleedItem,
    onBleedSelected: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onBleedSelected)) {
        SelriVikImage(
            imageSource = item.imageSource,
            modifier = Modifier.fillMaxWidth().aspectRatio(BleedImageRatio),
        )
        Text(
            text = item.text,
            style = SelriVikType.sized(SelriVikType.M),
            color = SelriVikColors.Black,
            modifier = Modifier.padding(gridPadding.grid_2),
        )
    }
}
