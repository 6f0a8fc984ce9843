/*
 * Keeps one tab's screen state in a MutableStateFlow seeded once by the factory and exposed
 * read-only. Both setters change it atomically through update and touch only the category data.
 */
package com.renrirex.core.presentation.state

import com.renrirex.domain.models.SelriVikCategory
import com.renrirex.uicomponents.SelriVikCategoriesData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Starts from the state its [factory] creates.
 */
open class FeatureUiComponentsStateHolderImpl(factory: FeatureMainUiStateFactory) : FeatureUiComponentsStateHolder {
    private val state = MutableStateFlow(factory.create())
    override val screenState: StateFlow<FeatureMainUiState> = state

    override fun setCategory(category: SelriVikCategory) {
        // Keeps the category list and swaps only the selection.
        state.update { it.copy(categoriesData = it.categoriesData.copy(selectedCategory = category)) }
    }

    override fun reloadCategories(categories: List<SelriVikCategory>, selectedCategory: SelriVikCategory) {
        // Replaces the list and the selection together, so no selection from the previous list
        // survives a reload.
        state.update { it.copy(categoriesData = SelriVikCategoriesData(categories, selectedCategory)) }
    }
}
