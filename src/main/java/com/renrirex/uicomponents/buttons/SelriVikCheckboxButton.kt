/*
 * Puts a Material checkbox beside a column that holds the bold label and an optional smaller
 * description.
 */
package com.renrirex.uicomponents.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType

/** A settings checkbox with its label and, when given, a description under it. */
@Composable
fun SelriVikCheckboxButton(label: String, checked: Boolean, additionalText: String? = null, onChecked: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The checkbox passes its new state to onChecked. Only the box itself toggles; the label
        // texts are not clickable.
        Checkbox(checked = checked, onCheckedChange = onChecked)
        Column {
            Text(label, style = SelriVikType.SBold, color = SelriVikColors.TertiaryBlue)
            // A null additionalText leaves the description line out.
            additionalText?.let { Text(it, style = SelriVikType.XS, color = SelriVikColors.TertiaryBlue) }
        }
    }
}
