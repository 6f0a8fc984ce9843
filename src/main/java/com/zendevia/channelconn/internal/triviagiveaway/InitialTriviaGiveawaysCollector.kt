/*
 * Passes on only successful "phx_reply" messages, turning the "interactions" list in each reply's
 * payload into trivia giveaways and emitting that list downstream. Interactions that are not
 * trivia giveaways are dropped by the shared parser.
 */
package com.zendevia.channelconn.internal.triviagiveaway

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveaway
import kotlinx.coroutines.flow.FlowCollector

internal class InitialTriviaGiveawaysCollector(
    private val collector: FlowCollector<List<LivestreamTriviaGiveaway>>,
    private val dataSource: LivestreamTriviaGiveawayDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val isReplyEvent = value.eventType in LivestreamTriviaGiveawayDataSourceImpl.REPLY_EVENTS
        val isError = value.status == "error"

        // REPLY_EVENTS holds only "phx_reply", so both event checks demand the same event type;
        // error replies are skipped before any parsing.
        if (!isReplyEvent || isError || value.eventType != "phx_reply")
            return

        // A reply whose interactions are all non-trivia still emits an empty list, while a payload
        // without an "interactions" list emits nothing.
        val giveaways = (value.payload["interactions"] as? List<*>)?.mapNotNull {
            LivestreamTriviaGiveawayDataSourceImpl.parseGiveaway(it as Map<*, *>)
        }

        giveaways?.let {
            collector.emit(it)
        }
    }
}
