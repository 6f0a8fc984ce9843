/*
 * Builds the public poll streams from two sources: new polls and the initial poll list come from
 * the channel message flow, and highlight changes come from the entity repository's highlight
 * flow. Each stream is a Flow whose collect passes values to its own collector class. Each
 * collector class receives this data source, and the two message collectors call the companion's
 * parsePoll to turn a raw interaction map into a LivestreamPoll. Votes are sent through the same
 * repository, and its result type is mapped to the public interaction result.
 */
package com.zendevia.channelconn.internal.poll

import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.DisabledResult
import com.zendevia.channelconn.internal.entity.EnabledResult
import com.zendevia.channelconn.internal.entity.EntityEventRepository
import com.zendevia.channelconn.internal.entity.HighlightResult
import com.zendevia.channelconn.internal.entity.UnknownErrorResult
import com.zendevia.channelconn.poll.LivestreamPoll
import com.zendevia.channelconn.poll.LivestreamPollDataSource
import com.zendevia.channelconn.poll.LivestreamPollHighlightEvent
import com.zendevia.channelconn.poll.LivestreamPollInteractResult
import com.zendevia.channelconn.poll.LivestreamPollOption
import com.zendevia.channelconn.poll.LivestreamPollTally
import com.zendevia.common.player.LivestreamPlayerVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PollDataSource(
    internal val version: LivestreamPlayerVersion,
    messageObservable: MessageObservable,
    private val livestreamEntityDataSource: EntityEventRepository,
) : LivestreamPollDataSource {
    /**
     * Like the other two sources, every collect opens a new collection of the upstream flow with a
     * new collector instance.
     */
    private val newPollSource: Flow<LivestreamPoll> = object : Flow<LivestreamPoll> {
        override suspend fun collect(collector: FlowCollector<LivestreamPoll>) {
            messageObservable.messageFlow.collect(PollInteractionCollector(collector, this@PollDataSource))
        }
    }

    private val initialPollsSource: Flow<List<LivestreamPoll>> = object : Flow<List<LivestreamPoll>> {
        override suspend fun collect(collector: FlowCollector<List<LivestreamPoll>>) {
            messageObservable.messageFlow.collect(InitialPollsCollector(collector, this@PollDataSource))
        }
    }

    private val pollHighlightSource: Flow<LivestreamPollHighlightEvent> =
        object : Flow<LivestreamPollHighlightEvent> {
            override suspend fun collect(collector: FlowCollector<LivestreamPollHighlightEvent>) {
                livestreamEntityDataSource.highlightFlow.collect(PollHighlightCollector(collector, this@PollDataSource))
            }
        }

    override val newPollFlow: Flow<LivestreamPoll>
        get() = newPollSource

    override val initialPollsFlow: Flow<List<LivestreamPoll>>
        get() = initialPollsSource

    override val pollHighlightEventFlow: Flow<LivestreamPollHighlightEvent>
        get() = pollHighlightSource

    override suspend fun pollInteract(
        pollId: String,
        optionId: String
    ): LivestreamPollInteractResult {
        // The when has no else branch, so these four cases cover every result sendInteraction
        // returns, and only HighlightResult counts as success. Only the poll and option ids are
        // sent, with null for the other two arguments.
        return when (val result = livestreamEntityDataSource.sendInteraction(pollId, optionId, null, null)) {
            is HighlightResult -> LivestreamPollInteractResult.Success
            is DisabledResult -> LivestreamPollInteractResult.Failure.NoConnection
            is EnabledResult -> LivestreamPollInteractResult.Failure.TimeOut
            is UnknownErrorResult -> {
                LivestreamPollInteractResult.Failure.UnknownError(result.cause)
            }
        }
    }

    companion object {
        const val PHX_REPLY = "phx_reply"
        const val INTERACTIONS = "interactions"
        const val CREATE_INTERACTION = "create_interaction"
        const val INTERACTION = "interaction"
        const val INTERACTION_TYPE = "interaction_type"
        const val INTERACTION_ID = "id"
        const val PROMPT = "prompt"
        const val OPTIONS = "options"
        const val TALLY = "tally"
        const val TOTAL_TALLIES = "total"

        @Suppress("CyclomaticComplexMethod")
        fun parsePoll(payload: Map<*, *>): LivestreamPoll? {
            val interactionType = payload[INTERACTION_TYPE] as String
            return if (interactionType == "poll") {
                LivestreamPoll(
                    id = payload[INTERACTION_ID] as String,
                    prompt = payload[PROMPT] as String,
                    options = (payload[OPTIONS] as List<Map<String, *>>).map {
                        LivestreamPollOption(text = it.get("text") as String)
                    },
                    tally = (payload[TALLY] as Map<*, *>).let {
                        var totalTallies = 0
                        // Every tally key except total becomes a per-option count, and total is
                        // read separately. Example: {a: 3, b: 2, total: 5} gives tallies {a: 3, b:
                        // 2} and a total of 5. Without a total key, the total stays 0.
                        val tallies = it.mapNotNull {
                            if (it.key != TOTAL_TALLIES) {
                                it.key as String to (it.value as Number).toInt()
                            } else {
                                totalTallies = (it.value as Number).toInt()
                                null
                            }
                        }.toMap()
                        LivestreamPollTally(
                            tallies = tallies,
                            total = totalTallies,
                        )
                    }
                )
            } else {
                null
            }
        }
    }
}
