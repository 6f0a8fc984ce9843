/*
 * Holds ad-badge settings made only through Builder, since the constructor is private. Each setter
 * stores one nullable value and returns the builder for chaining, and build copies the values into
 * a new option. Null means not set, so any subset of fields can be given.
 */
package com.zendevia.common.ad

import android.graphics.Typeface

/**
 * The look of the badge on sponsored videos. Unset values use the SDK defaults.
 */
public class AdBadgeOption private constructor(
    public val adBadgeBackColor: Int? = null,
    public val adBadgeTextColor: Int? = null,
    internal val adBadgeLabel: AdBadgeTextType? = null,
    public val adBadgeIsHidden: Boolean? = null,
    public val adBadgeShowOnThumbnails: Boolean? = null,
    public val adBadgeTypeface: Typeface? = null,
) {
    public class Builder {
        private var adBadgeBackColor: Int? = null
        private var adBadgeTextColor: Int? = null
        private var adBadgeLabel: AdBadgeTextType? = null
        private var adBadgeIsHidden: Boolean? = null
        private var adBadgeShowOnThumbnails: Boolean? = null
        private var adBadgeTypeface: Typeface? = null

        public fun adBadgeBackColor(adBadgeBackColor: Int?): Builder = apply { this.adBadgeBackColor = adBadgeBackColor }

        public fun adBadgeTextColor(adBadgeTextColor: Int?): Builder = apply { this.adBadgeTextColor = adBadgeTextColor }

        /**
         * The label setter is internal, so callers outside the module cannot set it and it stays
         * null for them.
         */
        internal fun adBadgeLabel(adBadgeLabel: AdBadgeTextType?): Builder = apply { this.adBadgeLabel = adBadgeLabel }

        public fun adBadgeIsHidden(adBadgeIsHidden: Boolean?): Builder = apply { this.adBadgeIsHidden = adBadgeIsHidden }

        public fun adBadgeShowOnThumbnails(adBadgeShowOnThumbnails: Boolean?): Builder = apply { this.adBadgeShowOnThumbnails = adBadgeShowOnThumbnails }

        public fun adBadgeTypeface(adBadgeTypeface: Typeface?): Builder = apply { this.adBadgeTypeface = adBadgeTypeface }

        /**
         * Each call makes a new option from the current values, so one builder can make several
         * options, and later setter calls do not change options already built.
         */
        public fun build(): AdBadgeOption = AdBadgeOption(
            adBadgeBackColor = adBadgeBackColor,
            adBadgeTextColor = adBadgeTextColor,
            adBadgeLabel = adBadgeLabel,
            adBadgeIsHidden = adBadgeIsHidden,
            adBadgeShowOnThumbnails = adBadgeShowOnThumbnails,
            adBadgeTypeface = adBadgeTypeface,
        )
    }
}
