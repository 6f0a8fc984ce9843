/*
 * Gathers the settings UI details from app configuration and the flavour visibility provider.
 */
package com.renrirex.screens.settings.presentation.state.factory

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.domain.utils.AppConfigurationProvider
import com.renrirex.screens.settings.presentation.state.SettingsState
import javax.inject.Inject

class SettingsStateFactoryImpl @Inject constructor(
    private val appConfiguration: AppConfigurationProvider,
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider,
) : SettingsStateFactory {
    /**
     * The values are read when create is called, so the result reflects configuration at that
     * moment. The holder calls it once.
     */
    override fun create() = SettingsState.UiComponentsState(
        versionName = appConfiguration.getDisplayVersionName(),
        showFlavoredItems = flavoredItemsVisibilityProvider.showItems,
        buildName = appConfiguration.getBuildNumber(),
    )
}
