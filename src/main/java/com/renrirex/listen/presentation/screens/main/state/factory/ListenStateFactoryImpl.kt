/*
 * Builds the initial main UI state for the listen feature from fixed categories and a visibility
 * flag.
 */
package com.renrirex.listen.presentation.screens.main.state.factory

import com.renrirex.core.presentation.state.FeatureMainUiState
import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.domain.models.Listen
import com.renrirex.uicomponents.SelriVikCategoriesData

import javax.inject.Inject

class ListenStateFactoryImpl @Inject constructor(
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider,
) : FeatureMainUiStateFactory {
    /**
     * Each call builds a new state. `Listen.Live` is both the single entry of the category list
     * and the second argument. The flag is read from `showItems` at call time, so later calls can
     * differ.
     */
    override fun create() = FeatureMainUiState(
        SelriVikCategoriesData(
            listOf(Listen.Live),
            Listen.Live,
        ),
        flavoredItemsVisibilityProvider.showItems
    )
}
