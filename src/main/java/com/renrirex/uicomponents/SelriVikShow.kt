/*
 * Draws one square, rounded, clickable image that stretches to the width its parent gives it.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.renrirex.resources.ui.theme.gridPadding

/** A show's square artwork as one tappable tile. */
@Composable
fun SelriVikShow(imageSource: ImageSource, onClick: () -> Unit, contentDescription: String? = null) {
    // aspectRatio(1f) makes the height equal the width. clip is applied before clickable, so the
    // press ripple stays inside the rounded corners.
    SelriVikImage(
        imageSource = imageSource,
        modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(gridPadding.grid_1)).clickable(onClick = onClick),
        contentDescription = contentDescription,
    )
}
