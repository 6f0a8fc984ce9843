/*
 * Builds the initial auto-play media screen state by reading the stored setting once, while
 * blocking the caller. It pairs the resolved option with a fixed list of selectable items. The
 * setting is stored as an integer ordinal of AutoPlayMediaOption.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state.factory

import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.resources.R
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaItem
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOptionsState
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class AutoPlayMediaOptionsStateFactoryImpl @Inject constructor(
    private val settingsDataStore: SettingsDataStore,
) : AutoPlayMediaOptionsStateFactory {
    /**
     * runBlocking holds the calling thread until the first stored value is read and, on the
     * fallback path, until the default is written.
     */
    override fun create(): AutoPlayMediaOptionsState = runBlocking {
        // Falls back to the default option and persists it when nothing is stored yet
        val autoPlayMediaCondition = settingsDataStore.autoPlayMediaCondition.firstOrNull()
            ?: AutoPlayMediaOption.DEFAULT.ordinal.apply {
                // apply returns its receiver, so the default ordinal itself becomes
                // autoPlayMediaCondition once it has been saved.
                settingsDataStore.updateAutoPlayMediaCondition(this)
            }
        // The stored integer indexes AutoPlayMediaOption.entries directly, so it must lie in 0
        // until entries.size; the items appear in the order listed.
        AutoPlayMediaOptionsState(
            currentlyChosenOption = AutoPlayMediaOption.entries[autoPlayMediaCondition],
            availableOptions = listOf(
                AutoPlayMediaItem(
                    title = R.string.auto_play_media_setting_label_small,
                    option = AutoPlayMediaOption.NEVER,
                ),
                AutoPlayMediaItem(
                    title = R.string.auto_play_media_setting_label_medium,
                    option = AutoPlayMediaOption.WIFI_ONLY,
                ),
                AutoPlayMediaItem(
                    title = R.string.auto_play_media_setting_label_large,
                    option = AutoPlayMediaOption.WIFI_MOBILE,
                )
            ),
        )
    }
}
