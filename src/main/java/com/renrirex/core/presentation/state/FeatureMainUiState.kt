package com.renrirex.core.presentation.state

import com.renrirex.uicomponents.SelriVikCategoriesData

/**
 * What the tab hosts share: their category bar and whether the flavour's own items show.
 */
data class FeatureMainUiState(
    val categoriesData: SelriVikCategoriesData,
    val showFlavoredItems: Boolean,
)
