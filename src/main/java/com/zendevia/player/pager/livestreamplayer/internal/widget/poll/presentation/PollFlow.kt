/*
 * Projects the poll state flow onto its poll objects. Collection runs in the caller's coroutine,
 * and an exception from upstream reaches that caller.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import com.zendevia.common.Interaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollFlow(
    private val upstream: Flow<PollViewModelV2.State>
) : Flow<Interaction.Poll> {

    override suspend fun collect(collector: FlowCollector<Interaction.Poll>) {
        upstream.collect(PollCollector(collector))
    }
}
