/*
 * Builds a starting UI components state with the switch off, an empty search value and the
 * flavored items flag from the injected provider.
 */
package com.renrirex.presenters.presentation.state.factory

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.presenters.presentation.state.PresentersState
import javax.inject.Inject

class PresentersStateFactoryImpl @Inject constructor(
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider
) : PresentersStateFactory {

    /**
     * The provider's showItems is read on each create() call, not cached here.
     */
    override fun create(): PresentersState.UiComponentsState = PresentersState.UiComponentsState(
        isSwitchCheck = false,
        searchValue = "",
        showFlavoredItems = flavoredItemsVisibilityProvider.showItems
    )
}
