/*
 * Adapts a collector of giveaway lists to accept single giveaways, emitting each one downstream as
 * a one-element list and suspending until that emit returns.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data

import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import kotlinx.coroutines.flow.FlowCollector

internal class GiveawayEventsRepositoryLiveImplSpecialMapCollector(
    private val collector: FlowCollector<List<LivestreamGiveaway>>
) : FlowCollector<LivestreamGiveaway> {
    override suspend fun emit(value: LivestreamGiveaway) =
        collector.emit(listOf(value))
}
