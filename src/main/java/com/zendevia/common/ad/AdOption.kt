/*
 * Setters store a nullable value and return the builder, and build copies them into an option
 * whose private constructor allows no other way to make one.
 */
package com.zendevia.common.ad

/**
 * Options for the ads shown in a feed. Unset values use the SDK defaults.
 */
public class AdOption private constructor(
    public val adsFetchTimeoutInSeconds: Int? = null,
    public val vastAttributes: Map<String, String>? = null,
) {
    public class Builder {
        private var adsFetchTimeoutInSeconds: Int? = null
        private var vastAttributes: Map<String, String>? = null

        public fun adsFetchTimeoutInSeconds(adsFetchTimeoutInSeconds: Int?): Builder = apply { this.adsFetchTimeoutInSeconds = adsFetchTimeoutInSeconds }

        /**
         * The map is kept by reference, not copied, so changing a mutable map before build changes
         * what the option holds.
         */
        public fun vastAttributes(vastAttributes: Map<String, String>?): Builder = apply { this.vastAttributes = vastAttributes }

        public fun build(): AdOption = AdOption(
            adsFetchTimeoutInSeconds = adsFetchTimeoutInSeconds,
            vastAttributes = vastAttributes,
        )
    }
}
