/*
 * Stacks up to three styled text lines, each passed through the same size factor. The headline
 * always shows; the time and description show only when they are not blank.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** A show's headline, its air time and its description, one under the other. */
@Composable
fun SelriVikShowDetails(
    frontpageHeadline: String,
    showTime: String,
    showDescription: String,
    textSizeFactor: Double? = null,
) {
    // A null factor falls back to 1.0, and that value is handed to textStyleWithSizeFactor for all
    // three lines.
    val factor = textSizeFactor ?: 1.0
    Column(modifier = Modifier.padding(vertical = gridPadding.grid_2)) {
        Text(frontpageHeadline, style = SelriVikType.textStyleWithSizeFactor(SelriVikType.XLBold, factor), color = SelriVikColors.TertiaryBlue)
        // A blank time or description, including a whitespace-only one, drops that line entirely
        // rather than leaving an empty gap.
        if (showTime.isNotBlank()) Text(showTime, style = SelriVikType.textStyleWithSizeFactor(SelriVikType.SBold, factor), color = SelriVikColors.PrimaryRed)
        if (showDescription.isNotBlank()) Text(showDescription, style = SelriVikType.textStyleWithSizeFactor(SelriVikType.M, factor), color = SelriVikColors.TertiaryBlue)
    }
}
