/*
 * Turns a livestream replay's actions into question widget events and submits answers to the
 * questions shown in that replay. observeEvents first loads the question interactions from the
 * livestream detail into the shared questions list, then maps each event of the replay actions
 * flow. sendQuestionAnswer looks ids up in that same list, so it can only find a question after
 * observeEvents has loaded it. Answered ids go into the data store, and the mapping reads that
 * store, so highlighting an answered question resets the widget rather than pinning it again.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.data

import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.model.QuestionInteractionResult
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.SendQuestionAnswerResult
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class QuestionEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val actionsRepository: LivestreamReplayActionsRepository,
    private val interactionService: QuestionInteractionService,
    private val dataStore: QuestionAnsweredDataStore,
    private val logger: LivestreamLogger
) : QuestionEventsRepository {

    /**
     * Empty until loadQuestions gets a successful detail; a null or failed detail leaves the
     * current list unchanged.
     */
    private var questions: List<Interaction.Question> = emptyList()

    private suspend fun loadQuestions() = withContext(Dispatchers.IO) {
        livestreamDetailsRepository.getLivestreamDetail().let {
            when (it) {
                // A null detail is ignored without logging, so the questions stay as they were.
                null -> Unit
                is LivestreamDetailResult.Failed -> {
                    logger.e(
                        message = "Error fetching livestream detail",
                        throwable = it.throwable
                    )
                }
                is LivestreamDetailResult.Success -> {
                    // Only Question interactions are kept; every other interaction kind is
                    // dropped.
                    questions = it.livestreamDetail.interactions.filterIsInstance<Interaction.Question>()
                }
            }
        }
    }

    private fun mapToQuestionEvent(
        replayAction: LivestreamReplayAction
    ): QuestionEvent? {
        return when (replayAction) {
            is LivestreamReplayAction.HighlightEntity -> {
                // An action for an entity that is not a known question maps to null, and
                // observeEvents then skips it.
                val matchingQuestion = questions.firstOrNull { it.id == replayAction.entity.id }
                    ?: return null
                // A question already marked answered is not pinned again; a Reset clears the
                // widget instead.
                when (dataStore.isQuestionAnswered(matchingQuestion.id)) {
                    true -> QuestionEvent.Reset(null)
                    else -> QuestionEvent.Question.Pinned(matchingQuestion)
                }
            }
            is LivestreamReplayAction.UnhighlightEntity -> {
                // An unhighlight only produces a Reset when its entity is one of the loaded
                // questions.
                val unhighlightedQuestion = questions.firstOrNull {it.id == replayAction.entity.id}
                if (unhighlightedQuestion == null) {
                    null
                } else {
                    QuestionEvent.Reset(null)
                }
            }
            else -> null
        }
    }

    /**
     * Maps the earlier actions in order and keeps only the last event. For example, highlighting
     * q1 and then unhighlighting q1 ends with a Reset, so the result is null; highlighting q1 and
     * then an unanswered q2 gives Pinned(q2).
     */
    private fun toLaunchedQuestionEvent(actions: List<LivestreamReplayAction>): QuestionEvent.Question.Pinned? {
        return actions
            .mapNotNull { mapToQuestionEvent(it) }
            .lastOrNull()
            ?.let { it as? QuestionEvent.Question.Pinned }
    }

    internal fun toQuestionEvent(
        replayEvent: ReplayEvent<LivestreamReplayAction>
    ): QuestionEvent? {
        return when (replayEvent) {
            is ReplayEvent.NewEvent -> {
                mapToQuestionEvent(replayEvent.data)
            }
            is ReplayEvent.ResetEvent -> {
                // On a reset, restores the question the earlier actions would leave pinned, or
                // clears the widget when none would.
                toLaunchedQuestionEvent(replayEvent.previousData) ?: QuestionEvent.Reset(null)
            }
        }
    }

    override suspend fun observeEvents(): Flow<QuestionEvent> {
        // Runs before the flow is built, because every mapped event looks up the questions it
        // loads.
        loadQuestions()
        return actionsRepository.actionsFlow.mapNotNull {replayEvent ->
            toQuestionEvent(replayEvent)
        }
    }

    override suspend fun sendQuestionAnswer(
        id: String,
        answer: String,
        email: String
    ): SendQuestionAnswerResult = withContext(Dispatchers.IO) {
        // An unknown id fails without calling the service, which includes every id before
        // observeEvents has loaded the questions.
        val question =
            questions.find { question -> question.id == id } ?: return@withContext SendQuestionAnswerResult.Failed(
                "Question not found"
            )

        when (val result = interactionService.submitInteraction(
            question = question,
            answer = answer,
            email = email
        )) {
            is QuestionInteractionResult.Success -> {
                dataStore.storeQuestionAnswered(id = id)
                SendQuestionAnswerResult.Success
            }
            // AlreadyAnswered is stored too, so later highlights of this question reset the widget
            // instead of pinning it.
            QuestionInteractionResult.AlreadyAnswered -> {
                dataStore.storeQuestionAnswered(id = id)
                SendQuestionAnswerResult.AlreadyAnswered
            }
            is QuestionInteractionResult.Failed -> {
                // Falls back to a generic message when the throwable or its message is null.
                SendQuestionAnswerResult.Failed(result.throwable?.message ?: "Unknown error")
            }
        }
    }
}
