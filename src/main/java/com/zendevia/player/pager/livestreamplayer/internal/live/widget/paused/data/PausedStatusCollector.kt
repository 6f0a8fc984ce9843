/*
 * Adapts a collector of booleans to receive livestream status events, forwarding true for a Paused
 * event and false for every other status.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.data

import com.zendevia.channelconn.status.LivestreamStatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PausedStatusCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<LivestreamStatusEvent> {
    override suspend fun emit(value: LivestreamStatusEvent) {
        collector.emit(value is LivestreamStatusEvent.Paused)
    }
}
