/*
 * Maps the poll state flow to expanded title text. Completion and cancellation follow upstream,
 * since collect only delegates to upstream.collect.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleExpandedFlow(
    private val upstream: Flow<PollViewModelV2.State>
) : Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        upstream.collect(TitleExpandedCollector(collector))
    }
}
