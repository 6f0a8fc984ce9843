/*
 * Stores top-bar composables as lambdas on a singleton object, so each lambda is built once and
 * reused.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import com.renrirex.uicomponents.SelriVikTopBar

object ComposableSingletonsUiCatalogTopBars {
    internal val uiCatalogTopBars: @Composable () -> Unit = {
        UiCatalogTopBars()
    }
    /**
     * Fixed title with a single cast action whose click does nothing.
     */
    internal val centerAlignedTopBar: @Composable () -> Unit = {
        SelriVikTopBar.CenterAligned(
            title = "Royal",
            actions = listOf(
                SelriVikTopBar.TopBarIconData.Static.Cast {}
            )
        )
    }
    /**
     * No left actions and an empty actions list; the cast icon goes in rightActions, and every
     * handler does nothing.
     */
    internal val topBarWithLogo: @Composable () -> Unit = {
        SelriVikTopBar.WithLogo(
            leftActions = null,
            actions = emptyList(),
            onMediaStateClick = {},
            onCastClick = {},
            rightActions = SelriVikTopBar.TopBarIconData.Static.Cast {}
        )
    }
}
