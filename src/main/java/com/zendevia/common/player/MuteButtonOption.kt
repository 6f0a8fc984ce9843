/*
 * Holds the mute button's two optional icons, one for the muted state and one for the unmuted
 * state, set through a chaining Builder. build copies the builder's current values into a new
 * option, and an icon never set stays null.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/**
 * The player's mute button: the icons shown while muted and unmuted.
 */
public class MuteButtonOption private constructor(
    public val muteIcon: WidgetImage? = null,
    public val unmuteIcon: WidgetImage? = null,
) {
    public class Builder {
        private var muteIcon: WidgetImage? = null
        private var unmuteIcon: WidgetImage? = null

        public fun muteIcon(muteIcon: WidgetImage?): Builder = apply { this.muteIcon = muteIcon }

        public fun unmuteIcon(unmuteIcon: WidgetImage?): Builder = apply { this.unmuteIcon = unmuteIcon }

        public fun build(): MuteButtonOption = MuteButtonOption(
            muteIcon = muteIcon,
            unmuteIcon = unmuteIcon,
        )
    }
}
