/*
 * Renders a horizontally scrolling tab strip from SelriVikCategoriesData. Each category is
 * compared with selectedCategory to choose bold text, selectedColor and an underline, and a tap
 * reports that category to onCategoryChanged. The strip keeps no selection of its own, so the
 * highlight moves only when the caller passes new data. An optional grey divider closes the strip.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renrirex.domain.models.SelriVikCategory
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** A scrolling row of category tabs; the selected one is underlined in selectedColor. */
@Composable
fun SelriVikCategories(
    categoriesData: SelriVikCategoriesData,
    onCategoryChanged: (SelriVikCategory) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = SelriVikColors.White,
    selectedColor: Color = SelriVikColors.PrimaryBlue,
    showDivider: Boolean = true,
) {
    // The background is applied to the outer column, so it covers the strip and the bottom
    // divider.
    Column(modifier = modifier.fillMaxWidth().background(backgroundColor)) {
        // rememberScrollState keeps the scroll offset across recompositions, so a change of
        // selection does not scroll the strip back to the start.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_4),
        ) {
            // Selection uses ==, so every category equal to selectedCategory is highlighted, and
            // none is if no entry matches.
            categoriesData.categories.forEach { category ->
                val selected = category == categoriesData.selectedCategory
                // The padding comes after clickable, so the touch area includes the vertical
                // padding around the label.
                Column(modifier = Modifier.clickable { onCategoryChanged(category) }.padding(vertical = gridPadding.grid_2)) {
                    Text(
                        text = category.name,
                        style = if (selected) SelriVikType.MBold else SelriVikType.M,
                        color = if (selected) selectedColor else SelriVikColors.TertiaryBlue,
                    )
                    // The underline is drawn only under the selected tab, at grid_0_5 thickness,
                    // in the same colour as its text.
                    if (selected) HorizontalDivider(color = selectedColor, thickness = gridPadding.grid_0_5)
                }
            }
        }
        // The bottom divider sits outside the scrolling row and spans the full width of the outer
        // column.
        if (showDivider) HorizontalDivider(color = SelriVikColors.MidGrey)
    }
}
