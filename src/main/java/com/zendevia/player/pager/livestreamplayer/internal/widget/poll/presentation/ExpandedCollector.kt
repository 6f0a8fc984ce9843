/*
 * Turns each received poll state into its isExpanded flag and emits it downstream, one Boolean per
 * state.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.FlowCollector

class ExpandedCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val expanded = (value as PollViewModelV2.State).isExpanded
        collector.emit(expanded)
    }
}
