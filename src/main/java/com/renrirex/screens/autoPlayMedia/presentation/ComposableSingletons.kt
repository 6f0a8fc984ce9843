/*
 * Holds a composable lambda that renders the auto play media options screen with fixed sample
 * data. NEVER is preselected among three items, and the screen gets an event dispatcher that does
 * nothing.
 */
package com.renrirex.screens.autoPlayMedia.presentation

import androidx.compose.runtime.Composable
import com.renrirex.resources.R
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaItem
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption

// Preview content for the auto play media options screen.
public object `ComposableSingletons$AutoPlayMediaOptionsScreenKt` {
    /**
     * The event dispatcher discards every event, and the chosen option is passed as a fixed value
     * rather than read from a state holder.
     */
    internal val `lambda$352115063`: @Composable () -> Unit = {
        AutoPlayMediaOptionsScreen(
            currentlyChosenOption = AutoPlayMediaOption.NEVER,
            availableOptions = listOf(
                AutoPlayMediaItem(
                    labelRes = R.string.auto_play_media_setting_label_small,
                    value = AutoPlayMediaOption.NEVER
                ),
                AutoPlayMediaItem(
                    labelRes = R.string.auto_play_media_setting_label_medium,
                    value = AutoPlayMediaOption.WIFI_ONLY
                ),
                AutoPlayMediaItem(
                    labelRes = R.string.auto_play_media_setting_label_large,
                    value = AutoPlayMediaOption.WIFI_MOBILE
                )
            ),
            eventDispatcher = { }
        )
    }
}
