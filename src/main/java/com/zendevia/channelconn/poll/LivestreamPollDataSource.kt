package com.zendevia.channelconn.poll

import kotlinx.coroutines.flow.Flow

/** The polls of a livestream's channel: those it opened with, new ones, highlights and votes. */
interface LivestreamPollDataSource {
    val newPollFlow: Flow<LivestreamPoll>
    val initialPollsFlow: Flow<List<LivestreamPoll>>
    val pollHighlightEventFlow: Flow<LivestreamPollHighlightEvent>

    suspend fun pollInteract(pollId: String, optionId: String): LivestreamPollInteractResult
}
