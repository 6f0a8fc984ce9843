/*
 * Maps ad badge label strings to a fixed set of badge types and back again.
 */
package com.zendevia.common.ad

internal enum class AdBadgeTextType(private val value: String) {

    SPONSORED("Sponsored"), AD("Ad");

    companion object {
        /**
         * Scans the constants in declaration order for an exact, case-sensitive match with the
         * label; a string that matches no label yields null.
         */
        fun from(string: String): AdBadgeTextType? {
            AdBadgeTextType.values().forEach { value ->
                if (value.getValue() == string) {
                    return value
                }
            }
            return null
        }
    }

    fun getValue(): String {
        return value
    }
}
