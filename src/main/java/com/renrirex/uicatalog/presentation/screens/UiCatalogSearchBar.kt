/*
 * Catalog page for the two search bar variants. Each row keeps its own remembered text, so typing
 * in one leaves the other unchanged.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikSearchBar

/** The search bar, plain and with the favourites switch. */
@Composable
fun UiCatalogSearchBar() = UiCatalogBase(stringResource(R.string.search_bar_title)) {
    UiCatalogRow(stringResource(R.string.search_bar_base)) {
        var text by remember { mutableStateOf("") }
        // Text changes are written straight back to the state, and clear resets it to empty.
        // Search and click do nothing.
        SelriVikSearchBar.Base(searchValue = text, onSearchValueChanged = { text = it }, onClearClicked = { text = "" }, onSearchClicked = {}, onClick = {})
    }
    UiCatalogRow(stringResource(R.string.search_bar_with_favourites)) {
        var text by remember { mutableStateOf("") }
        var favourites by remember { mutableStateOf(false) }
        // The switch callback stores the value it receives, and clear empties only the text.
        // showFlavoredItems is fixed to true.
        SelriVikSearchBar.WithFavourites(
            searchValue = text,
            checked = favourites,
            onSearchValueChanged = { text = it },
            onSwitchClicked = { favourites = it },
            onClearClicked = { text = "" },
            showFlavoredItems = true,
        )
    }
}
