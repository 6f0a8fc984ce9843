/*
 * Turns a non-error phx_reply into the list of polls found under interactions and emits that list
 * downstream. Other event types, error replies and replies without an interactions list emit
 * nothing.
 */
package com.zendevia.channelconn.internal.poll

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.poll.LivestreamPoll
import kotlinx.coroutines.flow.FlowCollector

internal class InitialPollsCollector(
    private val downstream: FlowCollector<List<LivestreamPoll>>,
    private val dataSource: PollDataSource,
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val initialPolls = if (value.eventType == PollDataSource.PHX_REPLY && value.eventType == PollDataSource.PHX_REPLY && value.status != "error") {
            (value.payload[PollDataSource.INTERACTIONS] as? List<*>)?.mapNotNull { interaction ->
                (interaction as Map<*, *>).let { PollDataSource.parsePoll(interaction) }
            }
        } else {
            null
        }

        initialPolls?.let { downstream.emit(it) }
    }
}
