package com.zendevia.channelconn.question

import kotlinx.coroutines.flow.Flow

/** The questions of a livestream's channel: those it opened with, new ones, highlights and answers. */
internal interface LivestreamQuestionDataSource {
    val newQuestionFlow: Flow<LivestreamQuestion>
    val initialQuestionsFlow: Flow<List<LivestreamQuestion>>
    val questionHighlightEventFlow: Flow<LivestreamQuestionHighlightEvent>

    suspend fun questionInteract(
        interactionId: String,
        interactionValue: String,
        interactionData: String,
    ): LivestreamQuestionInteractResult
}
