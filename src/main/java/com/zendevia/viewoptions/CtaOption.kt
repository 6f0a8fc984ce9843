package com.zendevia.viewoptions

import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaDelayUnit
import com.zendevia.common.cta.CtaStyle

/**
 * Exposes options for the call-to-action button of the player.
 *
 * @property ctaDelay When the button appears. If null, 3 seconds.
 * @property ctaHighlightDelay When the button is highlighted. If null, 2 seconds.
 * @property ctaStyle The button's style. If null, the default style.
 * @property ctaMode How the button is shown. If null, [DEFAULT_CTA_MODE].
 */
public class CtaOption private constructor(
    internal val ctaDelay: CtaDelay? = null,
    internal val ctaHighlightDelay: CtaDelay? = null,
    public val ctaStyle: CtaStyle? = null,
    public val ctaMode: CtaMode? = null,
) {
    public enum class CtaMode {
        FULL_WIDTH,
        COMPACT,
    }

    public class Builder {
        private var ctaDelay: CtaDelay? = null
        private var ctaHighlightDelay: CtaDelay? = null
        private var ctaStyle: CtaStyle? = null
        private var ctaMode: CtaMode? = null

        internal fun ctaDelay(ctaDelay: CtaDelay?): Builder = apply { this.ctaDelay = ctaDelay }

        internal fun ctaHighlightDelay(ctaHighlightDelay: CtaDelay?): Builder =
            apply { this.ctaHighlightDelay = ctaHighlightDelay }

        public fun ctaStyle(ctaStyle: CtaStyle?): Builder = apply { this.ctaStyle = ctaStyle }

        public fun ctaMode(ctaMode: CtaMode?): Builder = apply { this.ctaMode = ctaMode }

        public fun build(): CtaOption = CtaOption(
            ctaDelay = ctaDelay,
            ctaHighlightDelay = ctaHighlightDelay,
            ctaStyle = ctaStyle,
            ctaMode = ctaMode,
        )
    }

    public companion object {
        internal val DEFAULT_CTA_DELAY_UNIT_TYPE: CtaDelayUnit = CtaDelayUnit.SECONDS
        public val DEFAULT_CTA_MODE: CtaMode = CtaMode.FULL_WIDTH
    }
}
