/*
 * Supplies shared composable lambdas for the loading row of the UI catalog. The inner lambda shows
 * SelriVikLoadingScreen, and the outer one places it inside a UiCatalogRow under the
 * loading_header title. Both come from composableLambdaInstance with fixed keys, so one instance
 * of each serves every composition.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikLoadingScreen

internal object `ComposableSingletons$UiCatalogLoadingKt` {
    /**
     * SelriVikLoadingScreen takes no arguments, so this lambda is the whole content of the loading
     * row.
     */
    internal val `lambda$1658367510`: @Composable () -> Unit = composableLambdaInstance(1658367510, false, @Composable {
        SelriVikLoadingScreen()
    }) as @Composable () -> Unit

    internal val `lambda$-1634113454`: @Composable () -> Unit = composableLambdaInstance(-1634113454, false, @Composable {
        // The row reads the inner lambda from this object's field, so every recomposition passes
        // the same content instance.
        UiCatalogRow(
            title = stringResource(R.string.loading_header),
            content = `ComposableSingletons$UiCatalogLoadingKt`.`lambda$1658367510`
        )
    }) as @Composable () -> Unit
}
