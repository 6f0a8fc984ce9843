/*
 * Maps every upstream poll state to its isVoteVisible flag on each collection; a null state throws
 * NullPointerException and ends the collection.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoteVisibleFlow(private val flow: Flow<PollViewModelV2.State?>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { collector.emit(it!!.isVoteVisible) }
    }
}
