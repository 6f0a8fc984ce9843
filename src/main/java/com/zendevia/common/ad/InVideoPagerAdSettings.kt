/*
 * Describes how ads are placed in a video pager as a closed, serializable hierarchy. An
 * interstitial has two variants, and each carries its own offset and interval. A pre-roll may wrap
 * one interstitial and reports that interstitial's offset and interval as its own. Every variant
 * passes showOnlyOnce as false.
 */
package com.zendevia.common.ad

import java.io.Serializable

internal sealed class InVideoPagerAdSettings(
    val adTag: String,
    val showOnlyOnce: Boolean
) : Serializable {
    abstract val offset: Int
    abstract val interval: Int

    sealed class Interstitial(adTag: String) : InVideoPagerAdSettings(adTag, false) {

        internal class Fwai(adTag: String, override val offset: Int, override val interval: Int) : Interstitial(adTag)

        internal class Ima(adTag: String, override val offset: Int, override val interval: Int) : Interstitial(adTag)
    }

    data class PreRollIma(val adTagUrl: String, val interstitialAdSettings: Interstitial?) : InVideoPagerAdSettings(adTagUrl, false) {
        override val offset: Int
            get() = when (val settings = interstitialAdSettings) {
                is Interstitial -> settings.offset
                // With no wrapped interstitial, both offset and interval read as 0.
                null -> 0
            }

        override val interval: Int
            get() = when (val settings = interstitialAdSettings) {
                is Interstitial -> settings.interval
                null -> 0
            }

        /**
         * Compares only adTagUrl and the wrapped interstitial. The interstitial classes define no
         * equals, so that part is compared by reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreRollIma) return false

            if (adTagUrl != other.adTagUrl) return false
            if (interstitialAdSettings != other.interstitialAdSettings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = adTagUrl.hashCode()
            result = 31 * result + (interstitialAdSettings?.hashCode() ?: 0)
            return result
        }
    }

    companion object {
        /**
         * A fixed version id keeps serialized forms readable while the class shape is unchanged.
         */
        private const val serialVersionUID = 1L
    }
}
