/*
 * Builds a catalog screen with an interactive switch whose checked state is held by this
 * composable.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikSwitch

/** The switch, which a tap toggles. */
@Composable
fun UiCatalogSwitch() = UiCatalogBase(stringResource(R.string.switch_title)) {
    // remember keeps the flag across recompositions; it starts unchecked and resets when the
    // screen leaves composition.
    var checked by remember { mutableStateOf(false) }
    // The callback writes the new value back to the state, so each tap recomposes the switch in
    // its flipped position.
    UiCatalogRow(stringResource(R.string.switch_toggle)) { SelriVikSwitch(checked, { checked = it }) }
}
