/*
 * Maps a poll state flow to icon resource ints. Each collect call collects upstream again, with no
 * caching or deduplication.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseOrCollapseIconResFlow(
    private val upstream: Flow<PollViewModelV2.State>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CloseOrCollapseIconResCollector(collector))
    }
}
