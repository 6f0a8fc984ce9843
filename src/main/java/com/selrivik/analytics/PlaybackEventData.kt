/*
 * Carries the details of one playback or ad event; only adEventType is required, and every other
 * field defaults to null.
 */
package com.selrivik.analytics

data class PlaybackEventData(
    val adEventType: PlaybackEventType,
    val adType: AdType? = null,
    val contentLinked: String? = null,
    val isSkippable: Boolean? = null,
    val adEngine: String? = null,
    val adTitle: String? = null,
    val adAdvertisingType: String? = null,
    val adDuration: Double? = null,
    val shouldAutoPlay: Boolean? = null,
    val videoDuration: Long? = null
)
