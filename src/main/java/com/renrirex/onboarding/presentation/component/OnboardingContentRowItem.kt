/*
 * Draws one onboarding row laid out horizontally across the full width. The row holds a square
 * tinted icon, a fixed spacer and a line of text. Bottom padding on each row separates rows
 * stacked one after another.
 */
package com.renrirex.onboarding.presentation.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.SelriVikTextWithBold

@Composable
fun OnboardingContentRowItem(itemDescriptions: String, painter: Painter) {
        // CenterVertically keeps the icon centred against the text when the text grows taller than
        // the icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = gridPadding.grid_4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription makes the icon decorative for accessibility, so the text
            // beside it carries the meaning. Width and height use the same size value, which keeps
            // the icon square.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .width(size.onboardingRowItemIconSize)
                    .height(size.onboardingRowItemIconSize),
                tint = SelriVikColors.tertiaryBlue,
            )
            SelriVikSpacer(spacing = gridPadding.grid_2)
            // The text style is the paragraph style copied with only its colour replaced, so text
            // and icon share the same tertiary blue.
            SelriVikTextWithBold(
                text = itemDescriptions,
                textStyle = SelriVikType.paragraph.copy(color = SelriVikColors.tertiaryBlue),
            )
        }
}
