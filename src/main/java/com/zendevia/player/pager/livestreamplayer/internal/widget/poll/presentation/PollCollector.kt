/*
 * Forwards the poll carried by each received state. Each value of type T is cast to
 * PollViewModelV2.State, so a value of another type throws ClassCastException.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import com.zendevia.common.Interaction
import kotlinx.coroutines.flow.FlowCollector

class PollCollector<T>(
    private val collector: FlowCollector<Interaction.Poll>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val poll = (value as PollViewModelV2.State).poll
        collector.emit(poll)
    }
}
