package com.zendevia.datatracking.internal.filters

import com.zendevia.datatracking.TrackingEvent

/**
 * Event deduplication filter, allows to filter out certain event types to be sent only once per play of a playable.
 */
internal class EventDeduplicationFilter(
    private val eventFilterDataStore: EventFilterDataStore,
) : EventFilter {

    /**
     * Only these types are deduplicated. Class names that resolve to null are dropped.
     */
    private val allowedEventNames = setOf(
        TrackingEvent.VisitorEvent.EmptyEvent::class.simpleName,
        TrackingEvent.VisitorEvent.OnVideoImpression::class.simpleName,
        TrackingEvent.VisitorEvent.OnVideoCreativeView::class.simpleName,
        TrackingEvent.PlaybackEvent.OnVideoStartedPlaying::class.simpleName,
        TrackingEvent.PlaybackEvent.OnUserEngagedWithIntractableVideo::class.simpleName,
        TrackingEvent.VisitorEvent.Livestream.StartActiveWatchInReplay::class.simpleName,
        TrackingEvent.PlaybackEvent.OnPlaybackQuartile::class.simpleName,
        TrackingEvent.PlaybackEvent.PlaybackEnded::class.simpleName,
    ).filterNotNull().toSet()

    /**
     * Filters out duplicate event types, each event of type is sent only one per play.
     */
    override fun filter(event: TrackingEvent): Boolean {
        // Returning true drops the event. Classes without a simple name and types not listed
        // always pass.
        val eventType = event::class.simpleName ?: return false

        if (allowedEventNames.none { it == eventType }) {
            return false
        }

        // With no playable, the key is "-" plus the play id, so such events share one entry per
        // play.
        val key = "${event.playable?.id.orEmpty()}-${event.playId}"

        // Each quartile gets its own key from its inner event class, so every quartile passes once
        // per play rather than only the first.
        val uniqueEventKey = when (event) {
            is TrackingEvent.PlaybackEvent.OnPlaybackQuartile -> {
                "${event::class.simpleName}-${event.event::class.simpleName}"
            }

            else -> eventType
        }

        // The first occurrence is stored and passes; later ones are dropped.
        val isAlreadySent = eventFilterDataStore.isSent(key, uniqueEventKey)
        if (!isAlreadySent) {
            eventFilterDataStore.store(key, uniqueEventKey)
        }
        return isAlreadySent
    }
}
