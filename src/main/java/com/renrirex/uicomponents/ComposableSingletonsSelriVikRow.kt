/*
 * Holds three fixed composable lambdas, each drawing SelriVikRow.BaseRow with one of three text
 * constants and a click handler that does nothing.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SelriVikRowKt` {
    internal val `lambda$-843642024`: @Composable () -> Unit = {
        SelriVikRow.BaseRow(
            text = loremIpsumShort,
            onClick = {},
        )
    }
    /**
     * Differs from the lambda above only in the text passed in.
     */
    internal val `lambda$-1273510993`: @Composable () -> Unit = {
        SelriVikRow.BaseRow(
            text = loremIpsumMedium,
            onClick = {},
        )
    }
    internal val `lambda$1140526280`: @Composable () -> Unit = {
        SelriVikRow.BaseRow(
            text = loremIpsumLong,
            onClick = {},
        )
    }
}
