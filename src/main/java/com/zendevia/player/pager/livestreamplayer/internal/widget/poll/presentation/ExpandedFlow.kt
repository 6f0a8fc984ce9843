/*
 * Exposes the poll state flow as a Boolean expanded flow. Collecting it collects upstream through
 * ExpandedCollector, so repeated values pass through unfiltered.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpandedFlow(
    private val upstream: Flow<PollViewModelV2.State>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ExpandedCollector(collector))
    }
}
