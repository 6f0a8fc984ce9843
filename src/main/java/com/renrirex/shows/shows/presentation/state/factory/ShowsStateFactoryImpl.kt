package com.renrirex.shows.shows.presentation.state.factory

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.shows.shows.presentation.state.ShowsState

import javax.inject.Inject

class ShowsStateFactoryImpl @Inject constructor(
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider,
) : ShowsStateFactory {

    /**
     * Starting state: switch off, empty search, and item visibility taken from the flavor
     * provider.
     */
    override fun create() = ShowsState.UiComponentsState(
        isSwitchCheck = false,
        searchValue = "",
        showFlavoredItems = flavoredItemsVisibilityProvider.showItems,
    )
}
