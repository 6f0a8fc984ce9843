/*
 * Derives a Boolean show-result flow from poll states, wrapping the downstream collector in
 * ShowPollResultCollector on every collect call.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowPollResultFlow(
    private val upstream: Flow<PollViewModelV2.State>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowPollResultCollector(collector))
    }
}
