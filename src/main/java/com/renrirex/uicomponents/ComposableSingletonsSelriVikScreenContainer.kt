/*
 * Holds one fixed composable lambda that runs in a lazy list item scope and shows a circular
 * progress indicator.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

import com.renrirex.resources.ui.theme.SelriVikColors

internal object `ComposableSingletons$SelriVikScreenContainerKt` {
    /**
     * The indicator takes its colour from SelriVikColors.Transparent instead of a default colour.
     */
    internal val `lambda$-1540149855`: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            color = SelriVikColors.Transparent,
        )
    }
}
