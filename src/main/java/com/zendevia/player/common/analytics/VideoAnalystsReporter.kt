/*
 * Forwards video analytics events to the host app's reporter, but drops a second send of a
 * once-per-video event, such as started, ended, impression or a quartile, for the same video id.
 * Sent event names are kept in memory per video id until clear() is called, after which those
 * events can fire again. Events without a video id or without a class simple name are always
 * forwarded and never recorded.
 */
package com.zendevia.player.common.analytics

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent

class VideoAnalystsReporter(
    val hostAppAnalyticsReporter: HostAppAnalyticsReporter
) {

    /**
     * Holds class simple names rather than classes, because recorded events are compared by name;
     * filterNotNull drops classes that have no simple name.
     */
    private val noneRepeatableEvents = setOf(
        VideoAnalyticsEvent.OnStarted::class.simpleName,
        VideoAnalyticsEvent.OnEnded::class.simpleName,
        VideoAnalyticsEvent.OnImpression::class.simpleName,
        VideoAnalyticsEvent.OnFirstQuartile::class.simpleName,
        VideoAnalyticsEvent.OnSecondQuartile::class.simpleName,
        VideoAnalyticsEvent.OnThirdQuartile::class.simpleName,
        VideoAnalyticsEvent.OnLast90PercentOfTheVideo::class.simpleName,
    ).filterNotNull().toMutableSet()

    private val alreadySentEvent: MutableMap<String, MutableSet<String>> = mutableMapOf()

    private fun isSent(videoId: String?, eventName: String?): Boolean {
        if (videoId == null || eventName == null) return false

        return alreadySentEvent[videoId].orEmpty().contains(eventName)

    }

    /**
     * Records every event that has a video id, repeatable ones included, although the record is
     * only checked for names in noneRepeatableEvents. The event is recorded before report forwards
     * it.
     */
    private fun shouldDrop(event: VideoAnalyticsEvent): Boolean {
        val eventName = event::class.simpleName ?: return false

        return if (noneRepeatableEvents.contains(eventName)) {
            val isSent = isSent(videoId = event.videoInfo?.videoId, eventName = eventName)

            if (isSent) {
                return true
            }

            store(
                videoId = event.videoInfo?.videoId,
                eventName = eventName
            )

            false
        } else {
            store(
                videoId = event.videoInfo?.videoId,
                eventName = eventName
            )

            false
        }
    }

    private fun store(videoId: String?, eventName: String?) {
        if (videoId == null || eventName == null) return

        alreadySentEvent.getOrPut(videoId) { mutableSetOf() }
            .add(eventName)
    }

    fun clear() {
        alreadySentEvent.clear()
    }

    fun report(event: VideoAnalyticsEvent) {
        if (shouldDrop(event = event)) return
        hostAppAnalyticsReporter.report(event = event)
    }
}
