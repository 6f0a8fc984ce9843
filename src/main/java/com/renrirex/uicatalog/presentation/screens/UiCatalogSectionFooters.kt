/*
 * Builds a catalog screen that shows the section footer's More variant in one headed row, with
 * sample short text as its label.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikSectionFooter
import com.renrirex.uicomponents.loremIpsumShort

/** A section's "more" footer. */
@Composable
fun UiCatalogSectionFooters() = UiCatalogBase(stringResource(R.string.section_footers_title)) {
    // The click handler is an empty lambda, so tapping the footer in the catalog does nothing.
    UiCatalogRow(stringResource(R.string.footer_more_header)) { SelriVikSectionFooter.More(label = loremIpsumShort, onClick = {}) }
}
