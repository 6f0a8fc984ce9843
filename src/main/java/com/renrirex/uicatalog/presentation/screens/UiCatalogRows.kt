/*
 * Catalog page for the menu rows: a plain row, and an expandable row whose open state is kept
 * locally.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.MenuViewType
import com.renrirex.uicomponents.SelriVikRow
import com.renrirex.uicomponents.loremIpsumMedium
import com.renrirex.uicomponents.loremIpsumShort
import com.renrirex.uicomponents.menuSubItems

/** The menu's rows: a plain one, and one that a tap expands into its sub-items. */
@Composable
fun UiCatalogRows() = UiCatalogBase(stringResource(R.string.rows_title)) {
    UiCatalogRow(stringResource(R.string.base_row_header)) { SelriVikRow.BaseRow(loremIpsumMedium, {}) }
    UiCatalogRow(stringResource(R.string.expandable_header)) {
        // The state is remembered inside this row's content lambda, so it belongs to the
        // expandable row alone.
        var isExpanded by remember { mutableStateOf(false) }
        SelriVikRow.Expandable(
            SelriVikRow.RowData(loremIpsumShort, menuSubItems, "presenter", isExpanded, "", MenuViewType.Expandable),
            { isExpanded = !isExpanded },
            {},
        )
    }
}
