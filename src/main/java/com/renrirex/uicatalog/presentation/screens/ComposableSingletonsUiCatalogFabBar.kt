package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import com.renrirex.uicomponents.buttons.SelriVikFabBar

//Represents a floating action button with the option for some extra actions
internal val fabBarLambda: @Composable () -> Unit = {
    SelriVikFabBar(
        subscriptions = "12",
        onShortcutFabClick = { },
        onShortCutClick = { },
        showShortcutFabs = true
    )
}

//Screen where floating action button is displayed.
internal val fabBarScreenLambda: @Composable () -> Unit = {
    UiCatalogFabBar()
}
