/*
 * Displays the login top bar in the catalog: the public screen wraps a single titled row in the
 * shared catalog frame, and that row hosts the bar sample.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikLoginTopBar

@Suppress("UnusedPrivateProperty")
private val LoginTopBarPreview = @Composable { UiCatalogLoginTopBar() }

@Composable
fun UiCatalogLoginTopBar() = UiCatalogBase(stringResource(R.string.login_top_bar_title)) { LoginTopBarRow() }

internal val LoginTopBarRow: @Composable () -> Unit = {
    UiCatalogRow(
        stringResource(R.string.login_top_bar),
        content = LoginTopBarActions,
    )
}

/**
 * The bar receives null and three empty lambdas, so none of its callbacks do anything here.
 */
internal val LoginTopBarActions: @Composable () -> Unit = {
    SelriVikLoginTopBar(
        null,
        {},
        {},
        {},
    )
}
