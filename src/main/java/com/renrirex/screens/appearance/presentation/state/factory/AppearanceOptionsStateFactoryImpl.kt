/*
 * Builds the appearance screen's starting state by reading the stored appearance choice from the
 * settings store and pairing it with a fixed list of light, dark and automatic items. When nothing
 * is stored, it first writes AUTOMATIC to the store, so later reads find a value. The read and any
 * write finish inside create before it returns.
 */
package com.renrirex.screens.appearance.presentation.state.factory

import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.resources.R
import com.renrirex.screens.appearance.presentation.state.AppearanceItem
import com.renrirex.screens.appearance.presentation.state.AppearanceOption
import com.renrirex.screens.appearance.presentation.state.AppearanceOptionsState
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

public class AppearanceOptionsStateFactoryImpl @Inject constructor(
    private val settingsDataStore: SettingsDataStore
): AppearanceOptionsStateFactory {
    /**
     * runBlocking holds the calling thread until the store has been read and, on first use,
     * written, so the state returned already reflects the stored or newly seeded choice.
     */
    override fun create(): AppearanceOptionsState = runBlocking {
        // Nothing stored yet: persist AUTOMATIC as the default and use it.
        val savedAppearanceOptionOrdinal = settingsDataStore.appearance.firstOrNull() ?: run {
            settingsDataStore.updateAppearance(AppearanceOption.AUTOMATIC.ordinal)
            AppearanceOption.AUTOMATIC.ordinal
        }
        // The stored value is an enum ordinal, so it is mapped back through entries, and a value
        // outside that range makes this lookup throw. The list is rebuilt on each call and always
        // holds these three items in this order.
        AppearanceOptionsState(
            currentlyChosenOption = AppearanceOption.entries[savedAppearanceOptionOrdinal],
            availableOptions = listOf(
                AppearanceItem(
                    labelRes = R.string.appearance_setting_label_light_mode,
                    value = AppearanceOption.LIGHT
                ),
                AppearanceItem(
                    labelRes = R.string.appearance_setting_label_dark_mode,
                    value = AppearanceOption.DARK
                ),
                AppearanceItem(
                    labelRes = R.string.appearance_setting_label_automatic_mode,
                    value = AppearanceOption.AUTOMATIC
                )
            )
        )
    }
}
