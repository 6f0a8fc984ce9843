/*
 * Catalog page that shows the section's latest-stories list from the shared sample content, with
 * an empty item click handler.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikLatestSection
import com.renrirex.uicomponents.contentData

/** The latest-stories list of a section. */
@Composable
fun UiCatalogLatestSection() = UiCatalogBase(stringResource(R.string.latest_section_title)) {
    UiCatalogRow(stringResource(R.string.latest_section_header)) { SelriVikLatestSection(uiContentList = contentData, onItemClicked = {}) }
}
