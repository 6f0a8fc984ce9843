/*
 * Turns a JSON ad-configuration string into AdSettings by deserializing it with Gson into AdConfig
 * and then choosing placements by their type string. The in-video slot prefers a pre-roll
 * placement with a CSAI tag, extended with the optional AdOption's VAST attributes, and carries an
 * FWAI interstitial built by buildFwaiSettings. Without that tag it falls back to the first
 * interstitial placement alone. The in-feed slot comes from the first rm_infeed placement's FWAI
 * tag. Malformed JSON is logged and yields null, and parseVideoAds handles VideoAdsBean the same
 * way.
 */
package com.zendevia.ads.internal.utils

import com.zendevia.ads.config.AdConfig
import com.zendevia.ads.config.Placement
import com.zendevia.ads.internal.log.InternalLogger
import com.zendevia.common.ad.AdOption
import com.zendevia.common.ad.AdSettings
import com.zendevia.common.ad.InFeedAdSettings
import com.zendevia.common.ad.InVideoPagerAdSettings
import com.zendevia.common.remote.VideoAdsBean
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

internal class AdSettingsParser(
    private val gson: Gson,
    private val adOption: AdOption?,
    private val logger: InternalLogger,
) {
    fun parseAdSettings(response: String?): AdSettings? {
        // A null response returns null before Gson or the logger is touched.
        if (response == null) {
            return null
        }

        return try {
            // config is treated as nullable; when it is null, orEmpty leaves every lookup empty,
            // so the result is an AdSettings with both slots null and duplicateTracking false.
            val config = gson.fromJson(response, AdConfig::class.java)
            val allPlacements = config?.placements.orEmpty()

            // Only the first preroll placement is examined; if it has no CSAI tag, later preroll
            // placements are not searched.
            val prerollPlacement = allPlacements.firstOrNull {
                it.placementType == "preroll"
            }
            val preRollSettings = prerollPlacement?.let { placement ->
                val csaiTag = placement.adTags
                    .firstOrNull { it.adInsertionMethod == CSAI_AD_METHOD }
                    ?.adTag

                // The interstitial attached here is the first interstitial placement with any
                // non-empty tag, and it can still be null when that placement's first non-empty
                // tag is not FWAI.
                if (csaiTag != null) {
                    InVideoPagerAdSettings.PreRollIma(
                        adTagUrl = csaiTag.appendParams(adOption?.vastAttributes),
                        interstitialAdSettings = allPlacements
                            .firstOrNull { p ->
                                p.placementType == "interstitial" &&
                                    p.adTags.any { it.adTag.isNotEmpty() }
                            }
                            ?.buildFwaiSettings(),
                    )
                } else {
                    null
                }
            }
            // Without a pre-roll CSAI tag, fall back to the first interstitial placement.
            val inVideoPagerAdSettings: InVideoPagerAdSettings? = preRollSettings
                ?: allPlacements.firstOrNull { it.placementType == "interstitial" }?.buildFwaiSettings()

            val inFeedPlacement = allPlacements.firstOrNull {
                it.placementType == RM_INFEED_PLACEMENT_TYPE
            }
            // The first FWAI tag is used whatever its content, and a missing positions list
            // becomes an empty one.
            val inFeedAdSettings = inFeedPlacement?.let { placement ->
                placement.adTags
                    .firstOrNull { it.adInsertionMethod == FWAI_AD_METHOD }
                    ?.adTag
                    ?.let {
                        InFeedAdSettings(
                            adTag = it,
                            positions = placement.positions.orEmpty(),
                        )
                    }
            }

            AdSettings(
                inVideoAdSettings = inVideoPagerAdSettings,
                inFeedAdSettings = inFeedAdSettings,
                duplicateTracking = config?.duplicateTracking ?: false,
            )
        } catch (exception: JsonSyntaxException) {
            logger.e("Failed to parse ad settings: ${exception.message}", exception = exception)
            null
        }
    }

    fun parseVideoAds(jsonStr: String): VideoAdsBean? {
        return try {
            gson.fromJson(jsonStr, VideoAdsBean::class.java)
        } catch (exception: JsonSyntaxException) {
            logger.e("Failed to parse vast ads: ${exception.message}", exception = exception)
            null
        }
    }

    /**
     * Only the first tag with a non-empty adTag decides the result, so tags [CSAI "a", FWAI "b"]
     * give null rather than using "b". A missing initialOffset or adVideoInterval falls back to 1
     * or 2.
     */
    private fun Placement.buildFwaiSettings(): InVideoPagerAdSettings.Interstitial.Fwai? {
        val firstTag = adTags.firstOrNull { it.adTag.isNotEmpty() } ?: return null
        if (firstTag.adInsertionMethod != FWAI_AD_METHOD) {
            return null
        }

        return InVideoPagerAdSettings.Interstitial.Fwai(
            adTag = firstTag.adTag,
            offset = initialOffset ?: DEFAULT_INITIAL_OFFSET,
            interval = adVideoInterval ?: DEFAULT_AD_VIDEO_INTERVAL,
        )
    }

    companion object {
        private const val DEFAULT_INITIAL_OFFSET = 1
        private const val DEFAULT_AD_VIDEO_INTERVAL = 2
        private const val CSAI_AD_METHOD = "CSAI"
        private const val FWAI_AD_METHOD = "FWAI"
        private const val RM_INFEED_PLACEMENT_TYPE = "rm_infeed"
    }

}
