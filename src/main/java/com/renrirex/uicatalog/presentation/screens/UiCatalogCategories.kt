/*
 * Catalog page for the category bar, with its data kept in remembered state.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikCategories
import com.renrirex.uicomponents.sampleCategoriesData

/** The category bar; a tap selects a category. */
@Composable
fun UiCatalogCategories() = UiCatalogBase(stringResource(R.string.categories_title)) {
    var categories by remember { mutableStateOf(sampleCategoriesData) }
    UiCatalogRow(stringResource(R.string.categories_header)) {
        // The selection callback replaces the state with a copy of the data that carries the new
        // selectedCategory. The bar then recomposes with the new selection.
        SelriVikCategories(categories, { categories = categories.copy(selectedCategory = it) })
    }
}
