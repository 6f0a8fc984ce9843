/*
 * Holds the optional look of a livestream's pre-start countdown, set through a Builder whose
 * setters return itself for chaining; a field never set stays null.
 */
package com.zendevia.common.player

/**
 * The countdown shown before a livestream starts.
 */
public class LivestreamCountDownOption private constructor(
    public val isHidden: Boolean? = null,
    public val theme: Theme? = null,
) {
    public class Builder {
        private var isHidden: Boolean? = null
        private var theme: Theme? = null

        public fun isHidden(isHidden: Boolean?): Builder = apply { this.isHidden = isHidden }

        public fun theme(theme: Theme?): Builder = apply { this.theme = theme }

        /**
         * Each call makes a new option from the builder's current values, so later setter calls
         * leave built options unchanged.
         */
        public fun build(): LivestreamCountDownOption = LivestreamCountDownOption(
            isHidden = isHidden,
            theme = theme,
        )
    }

    public enum class Theme {
        LIGHT,
        DARK,
    }
}
