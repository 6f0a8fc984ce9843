/*
 * Wraps an Int collector so each poll state it receives is passed on as that state's
 * close-or-collapse icon resource.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.FlowCollector

class CloseOrCollapseIconResCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val iconRes = (value as PollViewModelV2.State).getCloseOrCollapseIconRes()
        collector.emit(iconRes)
    }
}
