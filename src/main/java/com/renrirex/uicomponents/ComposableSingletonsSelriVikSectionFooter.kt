/*
 * Holds one fixed composable lambda drawing SelriVikSectionFooter.More labelled "More Royal", with
 * an empty click handler and the bare Modifier.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$SelriVikSectionFooterKt` {
    internal val `lambda$-860943649`: @Composable () -> Unit = {
        SelriVikSectionFooter.More(
            label = "More Royal",
            onClick = {},
            modifier = Modifier,
        )
    }
}
