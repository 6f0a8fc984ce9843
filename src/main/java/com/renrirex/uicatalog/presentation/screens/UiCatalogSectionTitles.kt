/*
 * Builds a catalog screen that lays out the four section title variants, each in its own headed
 * row, all filled with the same sample short text.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikSectionTitle
import com.renrirex.uicomponents.loremIpsumShort

/** The section titles: simple, favourite, with a link and of comments. */
@Composable
fun UiCatalogSectionTitles() = UiCatalogBase(stringResource(R.string.section_titles_title)) {
    UiCatalogRow(stringResource(R.string.section_title_simple_header)) { SelriVikSectionTitle.Simple(loremIpsumShort) }
    UiCatalogRow(stringResource(R.string.section_title_header)) { SelriVikSectionTitle.Favorite(loremIpsumShort) }
    // Link gets the sample text for both of its strings and an empty click lambda, so the link is
    // drawn but a tap does nothing.
    UiCatalogRow(stringResource(R.string.section_title_link_header)) { SelriVikSectionTitle.Link(loremIpsumShort, loremIpsumShort, {}) }
    UiCatalogRow(stringResource(R.string.section_title_comment_header)) { SelriVikSectionTitle.Comment(loremIpsumShort) }
}
