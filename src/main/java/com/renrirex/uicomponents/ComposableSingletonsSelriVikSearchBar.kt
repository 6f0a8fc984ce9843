/*
 * Holds four fixed composable lambdas: a placeholder text built from a string resource, a base
 * search bar, and two search bars with favourites. Every search bar here gets an empty search
 * term, isError false and callbacks that do nothing.
 */
package com.renrirex.uicomponents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType

internal object `ComposableSingletons$SelriVikSearchBarKt` {
    /**
     * The placeholder is styled with SelriVikColors.TertiaryBlue and the SelriVikType.Paragraph
     * style.
     */
    internal val `lambda$1529195647`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.gb_news_search_bar_placeholder),
            color = SelriVikColors.TertiaryBlue,
            style = SelriVikType.Paragraph,
        )
    }
    /**
     * Unlike isError, which takes a Boolean, isExternalError is given an empty lambda here.
     */
    internal val `lambda$-1969195515`: @Composable () -> Unit = {
        SelriVikSearchBar.Base(
            searchTerm = "",
            onCancelClick = {},
            onSearchChanged = {},
            isError = false,
            isExternalError = {},
            onSearchAction = {},
        )
    }
    internal val `lambda$1454811397`: @Composable () -> Unit = {
        SelriVikSearchBar.WithFavourites(
            searchTerm = "",
            selected = false,
            onFavouriteClick = {},
            onCancelClick = {},
            onSearchChanged = {},
            isError = false,
        )
    }
    /**
     * Same as the lambda above except that selected is true.
     */
    internal val `lambda$1111682329`: @Composable () -> Unit = {
        SelriVikSearchBar.WithFavourites(
            searchTerm = "",
            selected = true,
            onFavouriteClick = {},
            onCancelClick = {},
            onSearchChanged = {},
            isError = false,
        )
    }
}
