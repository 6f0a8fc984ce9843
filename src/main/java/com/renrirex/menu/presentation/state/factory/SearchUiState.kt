/*
 * Holds the category selection data and the typed search value that SearchStateProvider combines
 * with repository results.
 */
package com.renrirex.menu.presentation.state.factory

import com.renrirex.uicomponents.SelriVikCategoriesData

data class SearchUiState(
    val categoriesData: SelriVikCategoriesData,
    val searchValue: String
)
