/*
 * Turns livestream question data into a stream of QuestionEvent values and sends answers back. The
 * initial question list and each newly arrived question are merged, added to a set that lives as
 * long as the repository, and combined with highlight events. Each combined emission matches the
 * highlighted entity by id against the known questions. A successful answer is recorded in the
 * data store, and later highlights of that question then clear the pin instead of showing it
 * again.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.question.LivestreamQuestion
import com.zendevia.channelconn.question.LivestreamQuestionDataSource
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent
import com.zendevia.channelconn.question.LivestreamQuestionInteractResult
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.SendQuestionAnswerResult
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class QuestionEventsRepositoryLiveImpl(
    private val livestreamQuestionDataSource: LivestreamQuestionDataSource,
    private val dataStore: QuestionAnsweredDataStore
) : QuestionEventsRepository {

    /**
     * Shared by every flow that observeEvents returns and never cleared, so questions collected
     * earlier stay available to later collections.
     */
    private val questions = mutableSetOf<LivestreamQuestion>()

    // each newly arrived question is emitted as a single-element list
    private val questionsFlow: Flow<List<LivestreamQuestion>> =
        merge(livestreamQuestionDataSource.initialQuestionsFlow,
            livestreamQuestionDataSource.newQuestionFlow.map { listOf(it) })

    /**
     * Because combine re-runs with the latest highlight event whenever questions arrive, a pin can
     * appear late. For example, a Highlighted event for an unknown id first yields Reset(null);
     * once that question arrives, the same event is evaluated again and yields Pinned. Nothing is
     * emitted until both sources have emitted at least once.
     */
    override suspend fun observeEvents(): Flow<QuestionEvent> {
        return combine(
            questionsFlow,
            livestreamQuestionDataSource.questionHighlightEventFlow
        ) { questionsList, event ->
            questions.addAll(questionsList) // add into set to ensure uniqueness
            // The set is copied to a list before matching, and when several entries share an id
            // the lookup takes the first one that list yields.
            questions.toList().toQuestionEvent(event = event)
        }.filterNotNull()
    }

    override suspend fun sendQuestionAnswer(
        id: String,
        answer: String,
        email: String
    ): SendQuestionAnswerResult {
        // Each failure is turned into a Failed result with a message. Only Success has a side
        // effect.
        return when (val result =
            livestreamQuestionDataSource.questionInteract(id, answer, email)) {
            LivestreamQuestionInteractResult.Failure.TimeOut -> {
                SendQuestionAnswerResult.Failed(message = "Time out")
            }

            LivestreamQuestionInteractResult.Failure.NoConnection -> {
                SendQuestionAnswerResult.Failed(message = "No connection")
            }

            is LivestreamQuestionInteractResult.Failure.UnknownError -> {
                SendQuestionAnswerResult.Failed(message = result.cause)
            }

            // Marking the id as answered here is what makes toQuestionPinnedEvent and
            // toQuestionResetEvent skip this question from now on.
            LivestreamQuestionInteractResult.Success -> {
                dataStore.storeQuestionAnswered(id = id)
                SendQuestionAnswerResult.Success
            }
        }
    }

    /**
     * Returns null for highlight events outside the three handled kinds, and for unpins of unknown
     * questions; filterNotNull in observeEvents drops those.
     */
    private fun List<LivestreamQuestion>.toQuestionEvent(event: LivestreamQuestionHighlightEvent) =
        when (event) {
            is LivestreamQuestionHighlightEvent.SingleEvent.Highlighted -> {
                event.toQuestionPinnedEvent(questions = this)
            }

            is LivestreamQuestionHighlightEvent.SingleEvent.UnHighlighted -> {
                event.toQuestionUnPinnedEvent(questions = this)
            }

            is LivestreamQuestionHighlightEvent.ResetEvent -> {
                event.toQuestionResetEvent(questions = this)
            }

            else -> {
                null
            }
        }

    /**
     * An unknown question or an already answered one produces Reset(null) rather than nothing, so
     * any pinned question on screen is cleared instead of staying visible.
     */
    private fun LivestreamQuestionHighlightEvent.SingleEvent.Highlighted.toQuestionPinnedEvent(
        questions: List<LivestreamQuestion>
    ): QuestionEvent {
        val question = this.questionEntity.toQuestion(questionsList = questions)
        return if (question == null) {
            QuestionEvent.Reset(null)
        } else if (dataStore.isQuestionAnswered(question.id)) {
            QuestionEvent.Reset(null)
        } else {
            QuestionEvent.Question.Pinned(question = question)
        }
    }

    /**
     * The answered check uses the entity's id before the entity kind is checked, and a
     * non-question entity or an id with no matching known question still gives Reset with no
     * pinned question.
     */
    private fun LivestreamQuestionHighlightEvent.ResetEvent.toQuestionResetEvent(
        questions: List<LivestreamQuestion>
    ): QuestionEvent.Reset {
        val highlightedQuestionEntity = this.highlightedQuestionEntity
        val question = if (highlightedQuestionEntity == null ||
            dataStore.isQuestionAnswered(highlightedQuestionEntity.id)
        ) {
            null
        } else {
            highlightedQuestionEntity.toQuestion(questionsList = questions)
        }
        return QuestionEvent.Reset(
            pinnedQuestion = question?.let { QuestionEvent.Question.Pinned(question = it) }
        )
    }

    /**
     * Unlike pinning, an unpin for a question not in the known list is dropped entirely rather
     * than turned into a Reset.
     */
    private fun LivestreamQuestionHighlightEvent.SingleEvent.UnHighlighted.toQuestionUnPinnedEvent(
        questions: List<LivestreamQuestion>
    ): QuestionEvent.Question.UnPinned? {
        val question = this.questionEntity.toQuestion(questionsList = questions)
        return if (question == null) {
            null
        } else {
            QuestionEvent.Question.UnPinned(question)
        }
    }

    /**
     * Only QuestionEntity values can match. Any other entity kind, or an id absent from the list,
     * gives null.
     */
    private fun LivestreamEntity.toQuestion(
        questionsList: List<LivestreamQuestion>
    ): Interaction.Question? {
        return when (this) {
            is LivestreamEntity.QuestionEntity -> {
                questionsList.firstOrNull { it.id == this.id }?.toLivestreamQuestion()
            }

            else -> null
        }
    }

    /**
     * Copies only the id, prompt and email requirement into the Interaction model that the widget
     * receives.
     */
    companion object {
        private fun LivestreamQuestion.toLivestreamQuestion() = Interaction.Question(
            id = this.id,
            prompt = this.prompt,
            isEmailRequired = this.isEmailRequired
        )
    }
}
