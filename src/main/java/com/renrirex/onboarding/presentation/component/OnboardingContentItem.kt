/*
 * Shows a single onboarding item: a decorative icon stacked above a centred text line, spaced by
 * grid_2. The whole item sits in a column whose width comes from the theme size token, so the
 * item's footprint does not depend on the text length.
 */
package com.renrirex.onboarding.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign

import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikSpacer

@Composable
fun OnboardingContentItem(
    itemDescriptions: String,
    painter: Painter,
) {
    // Because the width is fixed, long descriptions wrap onto more lines instead of widening the
    // item.
    Column(
        modifier = Modifier.width(size.onboardingComponentContentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A material3 Icon is tinted with the current content color by default, so a multicoloured
        // painter shows as a single colour.
        Icon(
            painter = painter,
            contentDescription = null,
        )

        SelriVikSpacer(gridPadding.grid_2)

        // Centred text alignment matches the column's centre alignment, so wrapped lines stay
        // centred under the icon.
        Text(
            text = itemDescriptions,
            textAlign = TextAlign.Center,
            style = SelriVikType.s,
        )
    }
}
