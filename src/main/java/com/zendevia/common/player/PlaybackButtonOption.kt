/*
 * Holds the optional play and pause icons of the playback button, set through a chaining Builder.
 * Each build makes a new option from the builder's current values, and either icon left unset
 * stays null.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/**
 * The player's play and pause button.
 */
public class PlaybackButtonOption private constructor(
    public val playIcon: WidgetImage? = null,
    public val pauseIcon: WidgetImage? = null,
) {
    public class Builder {
        private var playIcon: WidgetImage? = null
        private var pauseIcon: WidgetImage? = null

        public fun playIcon(playIcon: WidgetImage?): Builder = apply { this.playIcon = playIcon }

        public fun pauseIcon(pauseIcon: WidgetImage?): Builder = apply { this.pauseIcon = pauseIcon }

        public fun build(): PlaybackButtonOption = PlaybackButtonOption(
            playIcon = playIcon,
            pauseIcon = pauseIcon,
        )
    }
}
