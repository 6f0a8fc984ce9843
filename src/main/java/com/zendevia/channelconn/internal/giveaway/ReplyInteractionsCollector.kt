/*
 * Delivers the giveaways listed in reply messages. A non-error "phx_reply" message's
 * "interactions" list is parsed entry by entry and emitted as one list.
 */
package com.zendevia.channelconn.internal.giveaway

import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyInteractionsCollector(
    private val downstream: FlowCollector<List<LivestreamGiveaway>>,
    private val dataSource: GiveawayDataSource,
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) =
        GiveawayDataSource.REPLY_EVENTS
            .takeIf { value.eventType in it && value.eventType == "phx_reply" && value.status != "error" }
            ?.let {
                (value.payload["interactions"] as? List<Map<String, Any?>>)
                    ?.mapNotNull {
                        // Non-giveaway entries drop out, so a reply holding only other interaction
                        // types emits an empty list; a missing interactions key emits nothing.
                        GiveawayDataSource.toGiveaway(it)
                    }
            }?.let {
                downstream.emit(it)
            } ?: Unit
}
