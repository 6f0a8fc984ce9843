package com.renrirex.menu.presentation.state.ui

import com.renrirex.domain.models.Search
import com.renrirex.menu.presentation.state.factory.SearchUiState
import kotlinx.coroutines.flow.StateFlow

/** The search screen's query and chosen category; the handlers change them, the state provider reads them. */
interface SearchUiComponentStateHolder {
    val screenState: StateFlow<SearchUiState>

    fun setCategory(category: Search)

    fun updateSearchValue(value: String)
}
