/*
 * Keeps the search screen's state in a MutableStateFlow seeded once from
 * SearchStateFactory.create() and exposed read-only. Each setter rewrites a single field and
 * leaves the rest as they were.
 */
package com.renrirex.menu.presentation.state.ui

import com.renrirex.domain.models.Search
import com.renrirex.menu.presentation.state.factory.SearchStateFactory
import com.renrirex.menu.presentation.state.factory.SearchUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SearchUiComponentStateHolderImpl @Inject constructor(
    factory: SearchStateFactory,
) : SearchUiComponentStateHolder {
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<SearchUiState> = _screenState.asStateFlow()

    override fun setCategory(category: Search) {
        // update reruns its lambda if another write lands in between, so a concurrent
        // updateSearchValue is not lost. Only selectedCategory inside categoriesData changes.
        _screenState.update { it.copy(categoriesData = it.categoriesData.copy(selectedCategory = category)) }
    }

    override fun updateSearchValue(value: String) {
        _screenState.update { it.copy(searchValue = value) }
    }
}
