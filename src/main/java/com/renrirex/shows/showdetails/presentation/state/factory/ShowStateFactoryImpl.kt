/*
 * Produces the default UI component state, in which the show is neither saved nor favourited and
 * the favourite animation is marked not shown. Flavored items visibility is read from the injected
 * provider on each create call.
 */
package com.renrirex.shows.showdetails.presentation.state.factory

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.shows.showdetails.presentation.state.ShowState

import javax.inject.Inject

class ShowStateFactoryImpl @Inject constructor(
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider
) : ShowStateFactory {
    override fun create(): ShowState.UiComponentsState =
        ShowState.UiComponentsState(
            showSaved = false,
            showFlavoredItems = flavoredItemsVisibilityProvider.showItems,
            showFavourite = false,
            showFavouriteAnimationShownStatus = AnimationShownStatus.NotShown
        )
}
