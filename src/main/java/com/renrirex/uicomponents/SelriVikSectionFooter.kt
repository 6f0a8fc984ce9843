package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** The footers under a section's items. */
object SelriVikSectionFooter {
    /** A link to the rest of the section: its label and an arrow. */
    @Composable
    fun More(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) = Text(
        "$label ›",
        style = SelriVikType.SBold,
        color = SelriVikColors.PrimaryRed,
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(gridPadding.grid_4),
    )
}
