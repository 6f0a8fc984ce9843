/*
 * Catalog page for the button components, drawn in two padded rows. None of the handlers does
 * anything, so each control keeps its starting look.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.buttons.SelriVikButton
import com.renrirex.uicomponents.buttons.SelriVikCheckboxButton

/** The four call-to-action buttons, and the settings checkbox without and with its description. */
@Composable
fun UiCatalogButtons() = UiCatalogBase(stringResource(R.string.buttons_title)) {
    // The label is resolved once and shared by all four call-to-action buttons.
    val text = stringResource(R.string.buttons_cta_text)
    UiCatalogRow(stringResource(R.string.buttons_cta_header), Modifier.padding(gridPadding.grid_4)) {
        SelriVikButton.Cta.PrimaryBlue(text = text, onClick = {})
        SelriVikButton.Cta.PrimaryRed(text = text, onClick = {})
        SelriVikButton.Cta.SecondaryBlue(text = text, onClick = {})
        SelriVikButton.Cta.SecondaryRed(text = text, onClick = {})
    }
    UiCatalogRow(stringResource(R.string.buttons_settings_header), Modifier.padding(gridPadding.grid_4)) {
        // The first checkbox is unchecked with no additional text. The second below is checked and
        // carries the description, so both variants can be seen side by side.
        SelriVikCheckboxButton(label = stringResource(R.string.buttons_settings_checkbox_label), checked = false, onChecked = {})
        SelriVikCheckboxButton(
            label = stringResource(R.string.buttons_settings_checkbox_label),
            checked = true,
            additionalText = stringResource(R.string.buttons_settings_checkbox_desc),
            onChecked = {},
        )
    }
}
