/*
 * Emits one trivia giveaway for each "create_interaction" message whose "interaction" payload
 * parses as a trivia giveaway, silently ignoring every other message.
 */
package com.zendevia.channelconn.internal.triviagiveaway

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveaway
import kotlinx.coroutines.flow.FlowCollector

internal class NewTriviaGiveawayCollector(
    private val collector: FlowCollector<LivestreamTriviaGiveaway>,
    private val dataSource: LivestreamTriviaGiveawayDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        if (value.eventType != "create_interaction")
            return

        // A missing or non-map "interaction" produces null here, so nothing is emitted, as with
        // non-trivia interactions.
        val interaction = value.payload["interaction"] as? Map<*, *>
        val giveaway = interaction?.let { LivestreamTriviaGiveawayDataSourceImpl.parseGiveaway(it) }

        giveaway?.let { collector.emit(it) }
    }
}
