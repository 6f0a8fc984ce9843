/*
 * Catalog page that shows the error screen inside a Scaffold with a centre-aligned top bar.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikTopBar

/** The error screen under its top bar. */
@Composable
fun UiCatalogErrorScreen() = Scaffold(topBar = { SelriVikTopBar.CenterAligned(title = stringResource(R.string.error_screen_header)) }) {
    // The Scaffold's inner padding is passed on so the top bar does not cover the error content;
    // the retry action does nothing.
    SelriVikErrorScreen(modifier = Modifier.padding(it), onClickAction = {})
}
