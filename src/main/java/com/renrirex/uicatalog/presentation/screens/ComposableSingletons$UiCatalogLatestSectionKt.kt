/*
 * Provides shared composable lambdas for the latest section sample. One resolves the
 * latest_component_title string and passes it with contentData to SelriVikLatestSection, and the
 * other calls UiCatalogLatestSection. Both are built once through composableLambdaInstance with
 * fixed keys.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.uicomponents.SelriVikLatestSection
import com.renrirex.uicomponents.contentData

internal object `ComposableSingletons$UiCatalogLatestSectionKt` {
    internal val `lambda$1433433618`: @Composable () -> Unit = composableLambdaInstance(1433433618, false, @Composable {
        val title = stringResource(R.string.latest_component_title)
        // Unlike the other sample rows, no UiCatalogRow wraps this one, so the title goes straight
        // to the component and clicks do nothing.
        SelriVikLatestSection(content = contentData, title = title, onItemClicked = { })
    }) as @Composable () -> Unit

    internal val `lambda$1059206729`: @Composable () -> Unit = composableLambdaInstance(1059206729, false, @Composable {
        UiCatalogLatestSection()
    }) as @Composable () -> Unit
}
