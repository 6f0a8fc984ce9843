/*
 * Holds the picture-in-picture button's optional icon, set through a chaining Builder; build
 * leaves it null when it was never set.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/**
 * The player's picture-in-picture button.
 */
public class PipButtonOption private constructor(
    public val icon: WidgetImage? = null,
) {
    public class Builder {
        private var icon: WidgetImage? = null

        public fun icon(icon: WidgetImage?): Builder = apply { this.icon = icon }

        public fun build(): PipButtonOption = PipButtonOption(
            icon = icon,
        )
    }
}
