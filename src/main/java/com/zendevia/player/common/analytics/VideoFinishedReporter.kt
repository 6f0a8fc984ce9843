package com.zendevia.player.common.analytics

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.HostAppAnalyticsReporter

/** Tells the host app that a video played to its end. */
class VideoFinishedReporter(private val hostAppAnalyticsReporter: HostAppAnalyticsReporter) {
    fun report(event: AnalyticsEvent) {
        hostAppAnalyticsReporter.report(event)
    }
}
