/*
 * Gson model of one ad, whose beacons come from the JSON field trackingEvents.
 */
package com.welmeren.common.data.repositories

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AmazonSsaiAd(
    val adId: String,
    val durationInSeconds: Double,
    @SerializedName("trackingEvents")
    val beacons: List<SsaiBeacon>
) {
    /**
     * Returns a Double without rounding: 15.5 seconds gives 15500.0.
     */
    fun getDurationInMs() = durationInSeconds * 1000
}
