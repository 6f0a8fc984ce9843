/*
 * Builds the Watch feature's main UI state. The category strip lists every entry of Watch.list
 * with Watch.Live preselected, and flavored-item visibility comes from the injected provider.
 */
package com.renrirex.watch.presentation.screens.main.state.factory

import com.renrirex.core.presentation.state.FeatureMainUiState
import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.domain.models.Watch
import com.renrirex.uicomponents.SelriVikCategoriesData

import javax.inject.Inject

class WatchStateFactoryImpl @Inject constructor(
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider
) : FeatureMainUiStateFactory {

    /**
     * Each call returns a new state object, and showItems is read once per call.
     */
    override fun create(): FeatureMainUiState {
        return FeatureMainUiState(
            categoriesData = SelriVikCategoriesData(
                categories = getCategoriesList(),
                selectedCategory = Watch.Live
            ),
            showFlavoredItems = flavoredItemsVisibilityProvider.showItems,
        )
    }

    private fun getCategoriesList(): List<Watch> {
        return Watch.list
    }
}
