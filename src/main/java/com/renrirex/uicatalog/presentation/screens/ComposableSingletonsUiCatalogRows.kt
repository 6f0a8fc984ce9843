/*
 * Holds composable lambdas for the rows catalog screen. Two each build a single row: a base row
 * and an expandable one. A third places those two under string-resource headers through
 * UiCatalogRow, calling them by their backtick names. The last renders UiCatalogRows. The
 * expandable row's open state is remembered inside its own lambda, so it is kept separately for
 * each place that lambda is composed.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikRow
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.MenuViewType
import com.renrirex.uicomponents.loremIpsumMedium
import com.renrirex.uicomponents.loremIpsumShort
import com.renrirex.uicomponents.menuSubItems

internal object `ComposableSingletons$UiCatalogRowsKt` {

    /**
     * The empty lambda makes clicks on this row do nothing.
     */
    internal val `lambda$-2089569492`: @Composable () -> Unit = {
        SelriVikRow.BaseRow(loremIpsumMedium, {})
    }

    /**
     * isExpanded starts false and reaches Expandable only through RowData, which is rebuilt on
     * each recomposition, so a toggle changes what the row receives.
     */
    internal val `lambda$822317539`: @Composable () -> Unit = {
        var isExpanded by remember { mutableStateOf(false) }
        SelriVikSpacer(gridPadding.grid_1)
        SelriVikRow.Expandable(
            SelriVikRow.RowData(
                loremIpsumShort,
                menuSubItems,
                "presenter",
                isExpanded,
                "",
                MenuViewType.Expandable
            ),
            // Clicking the row toggles its expanded state
            { isExpanded = !isExpanded },
            {}
        )
    }

    /**
     * Each UiCatalogRow gets a heading from resources and one of the row lambdas above as its
     * content.
     */
    internal val `lambda$-471086488`: @Composable () -> Unit = {
        UiCatalogRow(stringResource(R.string.base_row_header)) {
            `lambda$-2089569492`()
        }
        UiCatalogRow(stringResource(R.string.expandable_header)) {
            `lambda$822317539`()
        }
    }

    /**
     * Renders the full rows screen with no arguments.
     */
    internal val `lambda$624673965`: @Composable () -> Unit = {
        UiCatalogRows()
    }
}
