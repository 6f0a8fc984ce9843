package com.renrirex.article.presentation.screens.clip.presentation.state.factory

import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.resources.ui.di.qualifiers.OutbrainInstallationId
import com.renrirex.resources.ui.di.qualifiers.TaboolaPublisherId

import javax.inject.Inject

/**
 * Implementation of [ClipStateFactory] that provides initial state for UI components.
 *
 * @param outbrainInstallationId Platform-specific Outbrain installation ID for ad integration.
 * @param taboolaPublisherId Platform-specific Taboola publisher ID for recommendations integration.
 * @param flavoredItemsVisibilityProvider Provider that determines whether flavored items
 *        should be shown for the current build flavor.
 */
class ClipStateFactoryImpl @Inject constructor(
    @OutbrainInstallationId private val outbrainInstallationId: String,
    @TaboolaPublisherId private val taboolaPublisherId: String,
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider
) : ClipStateFactory {

    /**
     * Creates the default `UiComponentsState` for the Clips screen.
     *
     * The state includes the flavoured items' visibility from the `FlavoredItemsVisibilityProvider`,
     * platform-specific identifiers for Outbrain and Taboola, and initial UI flags such as the
     * saved, favourite and animation flags.
     *
     * @return The initial `ClipState.UiComponentsState`.
     */
    override fun create(): ClipState.UiComponentsState {
        // Each call builds a new state. showFlavoredItems takes the provider's showItems value at
        // the moment of the call, so later changes to the provider never reach a state already
        // created. The clip starts unsaved, its section not favourite, and both animation
        // statuses start as NotShown.
        return ClipState.UiComponentsState(
            searchValue = "",
            outbrainInstallationId = outbrainInstallationId,
            taboolaPublisherId = taboolaPublisherId,
            showFlavoredItems = flavoredItemsVisibilityProvider.showItems,
            savedClip = false,
            clipSectionFavourite = false,
            sectionFavouriteAnimationShownStatus = AnimationShownStatus.NotShown,
            clipSavedAnimationShownStatus = AnimationShownStatus.NotShown,
        )
    }
}
