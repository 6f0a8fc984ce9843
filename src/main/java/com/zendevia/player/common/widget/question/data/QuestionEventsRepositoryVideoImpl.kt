/*
 * Finds the first question interaction on one video and publishes it as a pinned question, unless
 * the answered-ids store already holds its id. It also submits answers for that question.
 * observeEvents must run before sendQuestionAnswer, because it fills the cached question that
 * submission checks; otherwise submission fails with "Question not found". Events go through a
 * state flow that starts null and is filtered, so collectors get only the latest non-null event.
 */
package com.zendevia.player.common.widget.question.data

import com.zendevia.common.Interaction
import com.zendevia.common.feed.Video
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.model.QuestionInteractionResult
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.SendQuestionAnswerResult
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

internal class QuestionEventsRepositoryVideoImpl(
    private val videoId: String,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val interactionService: QuestionInteractionService,
    private val dataStore: QuestionAnsweredDataStore,
) : QuestionEventsRepository {

    private var question: Interaction.Question? = null
    private val questionEvents = MutableStateFlow<QuestionEvent?>(null)

    override suspend fun observeEvents(): Flow<QuestionEvent> {
        return withContext(Dispatchers.IO) {
            // requireNotNull throws if no element exists for videoId, while an element that is not
            // a Video becomes null and is treated as having no question.
            val video =
                requireNotNull(playerFeedElementRepository.getFeedElementById(videoId)) { "FeedElement not found" } as? Video
            // Only the first Question interaction is used, and any others are ignored.
            val question = video?.interactions?.filterIsInstance<Interaction.Question>()?.firstOrNull()
            // Cached for sendQuestionAnswer, which compares the submitted id against it.
            this@QuestionEventsRepositoryVideoImpl.question = question
            if (question == null) {
                questionEvents.value = QuestionEvent.Reset(null)
            } else {
                // A question answered in an earlier session resets to no question, so it is not
                // shown again.
                if (dataStore.isQuestionAnswered(question.id)) {
                    questionEvents.value = QuestionEvent.Reset(null)
                } else {
                    questionEvents.value = QuestionEvent.Reset(QuestionEvent.Question.Pinned(question))
                }
            }
            questionEvents.filterNotNull()
        }
    }

    override suspend fun sendQuestionAnswer(
        id: String,
        answer: String,
        email: String,
    ): SendQuestionAnswerResult {
        return withContext(Dispatchers.IO) {
            val question =
                question ?: return@withContext SendQuestionAnswerResult.Failed("Question not found")
            // Rejects an answer whose id differs from the cached question.
            if (question.id != id) {
                return@withContext SendQuestionAnswerResult.Failed("Question id mismatch")
            }
            when (val result = interactionService.submitInteraction(question, answer, email)) {
                is QuestionInteractionResult.Success -> {
                    // Not recorded on failure, so a failed submission can be retried.
                    dataStore.storeQuestionAnswered(id)
                    SendQuestionAnswerResult.Success
                }

                // An earlier answer reported by the service is recorded locally too, so the
                // question is treated as answered from then on.
                QuestionInteractionResult.AlreadyAnswered -> {
                    dataStore.storeQuestionAnswered(id)
                    SendQuestionAnswerResult.AlreadyAnswered
                }
                is QuestionInteractionResult.Failed -> SendQuestionAnswerResult.Failed(result.throwable?.message ?: "Unknown error")
            }
        }
    }
}
