/*
 * Holds composable lambdas for the catalog's search-bar entries. Two demos each keep their own
 * remembered state, one lambda stacks them as titled catalog rows, and one is a preview that calls
 * UiCatalogSearchBar.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikSearchBar

internal val searchBarBase: @Composable () -> Unit = {
    val text = remember { mutableStateOf("") }

    SelriVikSearchBar.Base(
        value = text.value,
        onValueChange = { search -> text.value = search },
        openSearch = {
        },
        onExitClick = { text.value = "" },
        onErrorCTAClicked = { }
    )
}

internal val searchBarWithFavourites: @Composable () -> Unit = {
    val text = remember { mutableStateOf("") }
    val bool = remember { mutableStateOf(false) }
    SelriVikSearchBar.WithFavourites(
        value = text.value,
        bool.value,
        onValueChange = { search -> text.value = search },
        onFavouriteClicked = {
            bool.value = !bool.value
        },
        exitIconClicked = { text.value = "" },
        hasError = true
    )
}

/**
 * Shows the base bar first, then the favourites variant, each under its own string-resource title.
 */
internal val searchBarRows: @Composable () -> Unit = {
    UiCatalogRow(
        title = stringResource(R.string.search_bar_base),
        content = searchBarBase
    )
    UiCatalogRow(
        title = stringResource(R.string.search_bar_with_favourites),
        content = searchBarWithFavourites
    )
}

internal val searchBarPreview: @Composable () -> Unit = {
    UiCatalogSearchBar()
}
