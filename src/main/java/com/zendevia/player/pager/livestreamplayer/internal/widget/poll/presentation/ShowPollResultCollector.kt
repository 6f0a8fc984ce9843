/*
 * Passes on each poll state's showPollResult flag as a Boolean, emitting exactly once per received
 * state.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.FlowCollector

class ShowPollResultCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val showPollResult = (value as PollViewModelV2.State).showPollResult
        collector.emit(showPollResult)
    }
}
