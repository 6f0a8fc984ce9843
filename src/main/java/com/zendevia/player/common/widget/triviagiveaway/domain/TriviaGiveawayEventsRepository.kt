/*
 * Declares the contract for receiving a stream of trivia giveaway events and for submitting a
 * participant's answers, which returns a result type.
 */
package com.zendevia.player.common.widget.triviagiveaway.domain

import com.zendevia.player.common.widget.triviagiveaway.domain.model.TriviaGiveawayEvent
import kotlinx.coroutines.flow.Flow

interface TriviaGiveawayEventsRepository {
    suspend fun observeEvents(): Flow<TriviaGiveawayEvent>

    /**
     * One submitted answer, tied to the option set it responds to.
     */
    data class SendAnswer(
        val optionSetId: String,
        val answer: String
    )

    suspend fun sendTriviaGiveawayAnswer(
        id: String,
        answers: List<SendAnswer>,
        email: String?,
        name: String?
    ): SendTriviaGiveawayAnswerResult
}
