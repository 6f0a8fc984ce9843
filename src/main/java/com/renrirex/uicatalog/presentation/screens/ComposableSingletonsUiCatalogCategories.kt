package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable

//Represents categories screen.
internal val categoriesLambda: @Composable () -> Unit = {
    UiCatalogCategories()
}
