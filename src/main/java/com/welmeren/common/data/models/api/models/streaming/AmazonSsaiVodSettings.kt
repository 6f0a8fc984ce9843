package com.welmeren.common.data.models.api.models.streaming

import android.graphics.Color
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.gson.annotations.SerializedName

/**
 * How the MediaTailor ad overlay shows a break: a progress bar in the given colour, the ad count
 * ("1 of 3") and the time left.
 */
class AmazonSsaiVodSettings(
    @SerializedName("ads_progress_bar_enabled") val adsProgressBarEnabled: Boolean? = null,
    @SerializedName("ads_progress_bar_colour") val adsProgressBarColour: String? = null,
    @SerializedName("ads_count_enabled") val adsCountEnabled: Boolean? = null,
    @SerializedName("ads_countdown_time_enabled") val adsCountdownTimeEnabled: Boolean? = null,
    @SerializedName("ads_cue_points_visible") val adsCuePointsVisible: Boolean? = null,
    @SerializedName("ads_unplayed_cue_point_colour") val adsUnplayedCuePointColour: String? = null,
    @SerializedName("ads_played_cue_point_colour") val adsPlayedCuePointColour: String? = null
) {
    /** The bar's colour; white when none (or no valid one) is set. */
    fun adProgressBarColour(): Int =
        try { Color.parseColor(adsProgressBarColour) } catch (e: RuntimeException) { Color.WHITE }

    /** The scrub bar's marks of ad breaks still to come; the time bar's own colour when none (or no valid one) is set. */
    fun unplayedCuePointColour(): Int =
        try { Color.parseColor(adsUnplayedCuePointColour) } catch (e: RuntimeException) { DefaultTimeBar.DEFAULT_AD_MARKER_COLOR }

    /** The marks of ad breaks already played; the time bar's own colour when none (or no valid one) is set. */
    fun playedCuePointColour(): Int =
        try { Color.parseColor(adsPlayedCuePointColour) } catch (e: RuntimeException) { DefaultTimeBar.DEFAULT_PLAYED_AD_MARKER_COLOR }
}
