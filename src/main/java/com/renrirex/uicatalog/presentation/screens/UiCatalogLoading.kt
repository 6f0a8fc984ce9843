/*
 * Catalog page that shows the loading screen inside a single titled row.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikLoadingScreen

/** The loading screen. */
@Composable
fun UiCatalogLoading() = UiCatalogBase(stringResource(R.string.loading_title)) {
    UiCatalogRow(stringResource(R.string.loading_header)) { SelriVikLoadingScreen() }
}
