/*
 * Builds the menu screen's starting UI component state, taking flavored-item visibility from the
 * injected provider and media-embed visibility from the negation of productionAppFlavor.
 */
package com.renrirex.menu.presentation.state.factory

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.menu.presentation.state.MenuState
import com.renrirex.uicomponents.SelriVikRow
import com.renrirex.uicomponents.MenuViewType
import javax.inject.Inject

class MenuStateFactoryImpl @Inject constructor(
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider
) : MenuStateFactory {
    /**
     * The selected row starts as a placeholder RowData with empty strings, an empty list, a false
     * flag and the NonExpandable view type.
     */
    override fun create() =
        MenuState.UiComponentsState(
            selectedRowData = SelriVikRow.RowData("", emptyList(), "", false, "", MenuViewType.NonExpandable),
            showFlavoredItems = flavoredItemsVisibilityProvider.showItems,
            showMediaEmbeds = !productionAppFlavor()
        )

    private fun productionAppFlavor() = true

    companion object {
        private const val BUILD_CONFIG_PROD_FLAVOR = "prod"
    }
}
