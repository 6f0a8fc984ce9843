package com.zendevia.core.vastparser.vast

/** A progress pixel: [url] is to be called when playback reaches [offset] (HH:MM:SS). */
data class VastProgressEvent(val offset: String, val url: String)

/** The tracking URLs of a VAST document, by event. */
data class VastModel(
    val impressionUrls: List<String> = emptyList(),
    val creativeViewUrls: List<String> = emptyList(),
    val startTrackingUrls: List<String> = emptyList(),
    val firstQuartileTrackingUrls: List<String> = emptyList(),
    val midpointTrackingUrls: List<String> = emptyList(),
    val thirdQuartileTrackingUrls: List<String> = emptyList(),
    val completeUrls: List<String> = emptyList(),
    val muteUrls: List<String> = emptyList(),
    val unmuteUrls: List<String> = emptyList(),
    val pauseUrls: List<String> = emptyList(),
    val resumeUrls: List<String> = emptyList(),
    val fullscreenUrls: List<String> = emptyList(),
    val exitFullscreenUrls: List<String> = emptyList(),
    val clickThroughUrls: List<String> = emptyList(),
    val clickTrackingUrls: List<String> = emptyList(),
    val progressEvents: List<VastProgressEvent> = emptyList(),
)
