/*
 * Emits a poll for each create_interaction message whose interaction map parses as a poll. Other
 * event types, a missing or non-map interaction and non-poll interactions emit nothing.
 */
package com.zendevia.channelconn.internal.poll

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.poll.LivestreamPoll
import kotlinx.coroutines.flow.FlowCollector

internal class PollInteractionCollector(
    private val downstream: FlowCollector<LivestreamPoll>,
    private val dataSource: PollDataSource,
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val poll = if (value.eventType == PollDataSource.CREATE_INTERACTION) {
            (value.payload[PollDataSource.INTERACTION] as? Map<*, *>)?.let { payload ->
                PollDataSource.parsePoll(payload)
            }
        } else {
            null
        }

        poll?.let { downstream.emit(it) }
    }
}
