/*
 * Holds one linear ad's data: its duration, a URL for each playback tracking event, ad parameters,
 * click data, media files and progress events.
 */
package com.zendevia.core.vastparser.vast

/**
 * Each field defaults to an empty string, an empty list or a default VastVideoClick, so an absent
 * value reads as empty, never null; duration stays an unparsed string.
 */
data class VastLinear(
    val duration: String = "",
    val startTrackingUrl: String = "",
    val firstQuartileTrackingUrl: String = "",
    val midpointTrackingUrl: String = "",
    val thirdQuartileTrackingUrl: String = "",
    val completeTrackingUrl: String = "",
    val muteUrl: String = "",
    val unmuteUrl: String = "",
    val rewindUrl: String = "",
    val pauseUrl: String = "",
    val resumeUrl: String = "",
    val creativeViewUrl: String = "",
    val fullscreenUrl: String = "",
    val acceptInvitationUrl: String = "",
    val closeLinearUrl: String = "",
    val exitFullscreenUrl: String = "",
    val adParameters: String = "",
    val videoClick: VastVideoClick = VastVideoClick(),
    val mediaFiles: List<VastMediaFile> = emptyList(),
    val progressEvents: List<VastProgressEvent> = emptyList()
)
