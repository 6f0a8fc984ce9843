/*
 * Gson model of one ad break, with adPodId read from the JSON field availId.
 */
package com.welmeren.common.data.repositories

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AmazonSsaiAdPod(
    val ads: List<AmazonSsaiAd>,
    val startTimeInSeconds: Double,
    val durationInSeconds: Double,
    @SerializedName("availId")
    val adPodId: String
)
