/*
 * Sends each poll state's expanded title text downstream. getTitleExpanded runs on every emission,
 * so nothing is stored between states.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.FlowCollector

class TitleExpandedCollector<T>(
    private val collector: FlowCollector<CharSequence>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val titleExpanded = (value as PollViewModelV2.State).getTitleExpanded()
        collector.emit(titleExpanded)
    }
}
