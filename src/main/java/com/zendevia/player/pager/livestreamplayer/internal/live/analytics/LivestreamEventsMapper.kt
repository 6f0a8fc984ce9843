/*
 * Turns each LivestreamEvent into its matching TrackingEvent.VisitorEvent.Livestream type. The
 * caller supplies the play id, payload map and Playable once per call, and every branch passes
 * those three on unchanged, so the resulting tracking event always carries the caller's context.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.analytics

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.Playable

/**
 * Stateless object whose single extension function must be brought into scope, for example with a
 * with block or an import, before it can be called on an event.
 */
internal object LivestreamEventsMapper {
    /**
     * The when is an expression over a sealed interface, so it must be exhaustive: adding a
     * LivestreamEvent subtype breaks compilation here until a branch for it is added.
     */
    fun LivestreamEvent.toTrackingEvent(
        playId: String,
        livestreamPayload: Map<String, Any?>,
        playable: Playable
    ): TrackingEvent.VisitorEvent.Livestream =
        when (this) {
            is LivestreamEvent.SendHeart -> {
                // Object events carry no data of their own, so these branches build the tracking
                // event from the call arguments alone.
                TrackingEvent.VisitorEvent.Livestream.SendHeart(
                    playable = playable,
                    playId = playId,
                    livestreamPayload = livestreamPayload
                )
            }
            is LivestreamEvent.SendChat -> {
                TrackingEvent.VisitorEvent.Livestream.SendChat(
                    playable = playable,
                    playId = playId,
                    livestreamPayload = livestreamPayload
                )
            }
            is LivestreamEvent.StartActiveWatch -> {
                TrackingEvent.VisitorEvent.Livestream.StartActiveWatch(
                    playable = playable,
                    playId = playId,
                    livestreamPayload = livestreamPayload
                )
            }
            is LivestreamEvent.ClickedHighlightedProduct -> {
                // this is the only branch that adds
                // fields beyond the shared three.
                TrackingEvent.VisitorEvent.Livestream.ClickedHighlightedProduct(
                    playable = playable,
                    playId = playId,
                    livestreamPayload = livestreamPayload,
                    businessStoreId = businessStoreId,
                    currencyCode = currencyCode
                )

            }
            is LivestreamEvent.CountDownImpression -> {
                TrackingEvent.VisitorEvent.Livestream.CountDownImpression(
                    playable = playable,
                    playId = playId,
                    livestreamPayload = livestreamPayload
                )
            }
            is LivestreamEvent.CountDownAddToCalendarClicked -> {
                // The names differ here: CountDownAddToCalendarClicked maps to
                // CountDownAddToCalendar, without the Clicked suffix.
                TrackingEvent.VisitorEvent.Livestream.CountDownAddToCalendar(
                    playable = playable,
                    playId = playId,
                    livestreamPayload = livestreamPayload
                )
            }
            is LivestreamEvent.OnUserEngagedWithLiveStream -> {
                TrackingEvent.VisitorEvent.Livestream.OnUserEngagedWithLiveStream(
                    playable = playable,
                    playId = playId,
                    livestreamPayload = livestreamPayload
                )
            }
        }
}
