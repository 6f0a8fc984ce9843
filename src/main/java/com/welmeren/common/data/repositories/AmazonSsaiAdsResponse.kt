/*
 * Top-level Gson model listing the ad breaks under the key avails.
 */
package com.welmeren.common.data.repositories

import androidx.annotation.Keep

@Keep
data class AmazonSsaiAdsResponse(
    val avails: List<AmazonSsaiAdPod>
)
