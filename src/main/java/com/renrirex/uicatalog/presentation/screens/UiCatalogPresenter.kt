/*
 * Shows the presenter list item in the catalog: the public screen wraps one titled row in the
 * shared frame, and that row hosts a sample item built from a bundled drawable, a fixed name and
 * an empty callback.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.renrirex.uicomponents.SelriVikPresenterListItem
import com.renrirex.uicomponents.ImageSource

@Suppress("UnusedPrivateProperty")
private val PresenterPreview = @Composable { UiCatalogPresenter() }

@Composable
fun UiCatalogPresenter() = UiCatalogBase(stringResource(com.renrirex.uicatalog.R.string.presenter_title)) { PresenterRow() }

internal val PresenterRow: @Composable () -> Unit = {
    UiCatalogRow(
        stringResource(com.renrirex.uicatalog.R.string.presenter),
        content = PresenterSample,
    )
}

/**
 * The drawable comes from the resources module's R, which is why each R in this file is written
 * out in full rather than imported.
 */
internal val PresenterSample: @Composable () -> Unit = {
    SelriVikPresenterListItem(
        ImageSource.ResId(com.renrirex.resources.R.drawable.sample_thief),
        "Jamie Holt",
        {},
    )
}
