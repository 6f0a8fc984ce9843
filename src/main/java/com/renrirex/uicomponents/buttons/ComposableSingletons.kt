/*
 * Stores one composable lambda that lays out two SelriVikCheckboxButton calls in a Column: first
 * unchecked with additional text, then checked without it.
 */
package com.renrirex.uicomponents.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val lambda: @Composable () -> Unit = {

        Column {
            // Checked is a fixed literal and onChecked does nothing, so this button's state stays
            // as given.
            SelriVikCheckboxButton(
                label = "test label",
                checked = false,
                additionalText = "By enabling automatic adoption, the app will adjust it’s appearance in line with your device’s system settings",
                onChecked = {},
            )

            // Omits additionalText, so that parameter's default applies.
            SelriVikCheckboxButton(
                label = "test label",
                checked = true,
                onChecked = {},
            )
        }
    }
}
