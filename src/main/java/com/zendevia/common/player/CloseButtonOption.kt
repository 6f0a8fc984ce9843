/*
 * Holds one nullable icon and can be made only through Builder, since its constructor is private;
 * an icon left unset stays null.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/**
 * The player's close button.
 */
public class CloseButtonOption private constructor(
    public val icon: WidgetImage? = null,
) {
    public class Builder {
        private var icon: WidgetImage? = null

        public fun icon(icon: WidgetImage?): Builder = apply { this.icon = icon }

        public fun build(): CloseButtonOption = CloseButtonOption(
            icon = icon,
        )
    }
}
