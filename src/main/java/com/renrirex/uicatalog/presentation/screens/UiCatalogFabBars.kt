/*
 * Catalog page for the floating action bar.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.buttons.SelriVikFabBar

/** The floating action bar with every action and a comment count. */
@Composable
fun UiCatalogFabBars() = UiCatalogBase(stringResource(R.string.fap_bar_title)) {
    UiCatalogRow(stringResource(R.string.fab_bar_header)) {
        // All three optional actions are turned on, and the comment count is passed as the string
        // "12". isSaved stays false because onSaveClick does nothing.
        SelriVikFabBar(
            modifier = Modifier,
            commentCount = "12",
            onShareClick = {},
            onSaveClick = {},
            onCommentsClick = {},
            showSave = true,
            isSaved = false,
            showLike = true,
            showComments = true,
        )
    }
}
