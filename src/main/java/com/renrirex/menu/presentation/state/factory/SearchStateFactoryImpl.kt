/*
 * Produces the initial search UI state: every category from Search.list, Articles selected, and an
 * empty search value, which SearchStateProvider maps to the Initial component state.
 */
package com.renrirex.menu.presentation.state.factory

import com.renrirex.domain.models.Search
import com.renrirex.uicomponents.SelriVikCategoriesData
import javax.inject.Inject

class SearchStateFactoryImpl @Inject constructor() : SearchStateFactory {
    override fun create(): SearchUiState {
        return SearchUiState(
            categoriesData = SelriVikCategoriesData(
                categories = Search.list,
                selectedCategory = Search.Articles
            ),
            searchValue = ""
        )
    }
}
