package com.renrirex.core.presentation.state

import com.renrirex.domain.models.SelriVikCategory
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a tab's [FeatureMainUiState]; the tab's handlers change it and its state provider reads it.
 */
interface FeatureUiComponentsStateHolder {
    val screenState: StateFlow<FeatureMainUiState>

    fun setCategory(category: SelriVikCategory)

    fun reloadCategories(categories: List<SelriVikCategory>, selectedCategory: SelriVikCategory)
}
