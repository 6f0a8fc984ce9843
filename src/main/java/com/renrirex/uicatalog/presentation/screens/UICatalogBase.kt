/*
 * Lays out catalog screens: UiCatalogBase gives a scaffold with a centred top bar and a scrollable
 * body, and UiCatalogRow labels one section with a padded title and frames its content between
 * dividers.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikScreenContainer
import com.renrirex.uicomponents.SelriVikTopBar

@Composable
fun UiCatalogBase(title: String, content: @Composable () -> Unit) {
    Scaffold(
        topBar = { SelriVikTopBar.CenterAligned(title) },
    ) {
        // The scaffold's inner padding is applied here so the scrolling content starts below the
        // top bar.
        SelriVikScreenContainer.ScrollableColumn(modifier = Modifier.padding(it)) {
            content()
        }
    }
}

@Composable
fun UiCatalogRow(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.padding(vertical = gridPadding.grid_4)) {
        Text(
            text = title,
            style = SelriVikType.L,
            modifier = Modifier.padding(horizontal = gridPadding.grid_4),
        )
        Divider()
        // The caller's modifier only reaches this inner column, so the title padding and the
        // dividers stay fixed.
        Column(modifier = modifier) {
            content()
        }
        Divider()
    }
}
