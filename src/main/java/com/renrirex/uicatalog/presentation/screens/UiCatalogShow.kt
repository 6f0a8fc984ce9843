/*
 * Builds a catalog screen with one row showing a show tile drawn from a bundled sample drawable.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikShow

/** A show's tile. */
@Composable
fun UiCatalogShow() = UiCatalogBase(stringResource(R.string.show_title)) {
    // The drawable comes from the resources module's R, not the catalog's own R imported above;
    // the click does nothing.
    UiCatalogRow(stringResource(R.string.show)) { SelriVikShow(imageSource = ImageSource.ResId(com.renrirex.resources.R.drawable.sample_thief), onClick = {}) }
}
