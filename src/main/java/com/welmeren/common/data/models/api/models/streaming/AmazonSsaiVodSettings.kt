package com.welmeren.common.data.models.api.models.streaming

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * How the MediaTailor ad overlay shows a break: a progress bar in the given colour, the ad count
 * ("1 of 3") and the time left.
 */
class AmazonSsaiVodSettings(
    @SerializedName("ads_progress_bar_enabled") val adsProgressBarEnabled: Boolean? = null,
    @SerializedName("ads_progress_bar_colour") val adsProgressBarColour: String? = null,
    @SerializedName("ads_count_enabled") val adsCountEnabled: Boolean? = null,
    @SerializedName("ads_countdown_time_enabled") val adsCountdownTimeEnabled: Boolean? = null
) {
    /** The bar's colour; white when none (or no valid one) is set. */
    fun adProgressBarColour(): Int =
        try { Color.parseColor(adsProgressBarColour) } catch (e: RuntimeException) { Color.WHITE }
}
