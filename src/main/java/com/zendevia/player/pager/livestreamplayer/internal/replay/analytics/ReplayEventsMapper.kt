/*
 * Turns replay events into livestream visitor tracking events. The caller supplies the playable,
 * play id and livestream payload, while the store id and currency come from the event itself. The
 * exhaustive when over the sealed type requires a branch for every event subtype.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.analytics

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.Playable

internal object ReplayEventsMapper {
    fun ReplayEvent.toTrackingEvent(
        playable: Playable,
        playId: String,
        livestreamPayload: Map<String, Any>
    ): TrackingEvent.VisitorEvent.Livestream = when (this) {
        is ReplayEvent.ClickedHighlightedProduct -> {
            TrackingEvent.VisitorEvent.Livestream.ClickedHighlightedProduct(
                playable = playable,
                playId = playId,
                livestreamPayload = livestreamPayload,
                businessStoreId = businessStoreId,
                currencyCode = currencyCode
            )
        }
    }
}
