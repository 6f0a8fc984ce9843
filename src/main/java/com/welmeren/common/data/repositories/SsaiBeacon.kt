/*
 * Holds a beacon's URLs, event type and start time in seconds; startTimeMs multiplies by 1000, so
 * 2.5 gives 2500.0.
 */
package com.welmeren.common.data.repositories

import androidx.annotation.Keep

@Keep
data class SsaiBeacon(
    val beaconUrls: List<String>,
    val eventType: String,
    val startTimeInSeconds: Double
) {
    val startTimeMs: Double
        get() = startTimeInSeconds * 1000
}
