/*
 * Adapts an Int collector to take viewer count events, forwarding only each event's viewerCount
 * downstream and suspending until that emit returns.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.data

import com.zendevia.channelconn.viewercount.LivestreamViewerCountEvent

import kotlinx.coroutines.flow.FlowCollector

internal class ViewerCountMappingCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<LivestreamViewerCountEvent> {

    override suspend fun emit(value: LivestreamViewerCountEvent) {
        downstream.emit(value.viewerCount)
    }
}
