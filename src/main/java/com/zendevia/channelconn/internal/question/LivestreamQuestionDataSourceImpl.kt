/*
 * Exposes livestream questions as three flows plus a suspend call for answering one. New and
 * initial questions come from the websocket manager's message flow, and highlight changes come
 * from the entity repository's highlight flow. When collected, each flow runs its source through a
 * mapper that filters and converts items. Interaction maps are parsed in the companion, and
 * answers go through the repository with its result translated to a public outcome.
 */
package com.zendevia.channelconn.internal.question

import com.zendevia.channelconn.internal.LivestreamWebSocketManager
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.DisabledResult
import com.zendevia.channelconn.internal.entity.EnabledResult
import com.zendevia.channelconn.internal.entity.EntityEventRepository
import com.zendevia.channelconn.internal.entity.HighlightResult
import com.zendevia.channelconn.internal.entity.UnknownErrorResult
import com.zendevia.channelconn.question.LivestreamQuestion
import com.zendevia.channelconn.question.LivestreamQuestionDataSource
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent
import com.zendevia.channelconn.question.LivestreamQuestionInteractResult
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.entity.EntityChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LivestreamQuestionDataSourceImpl constructor(
    internal val version: LivestreamPlayerVersion,
    messageObservable: MessageObservable,
    private val livestreamEntityDataSource: EntityEventRepository
) : LivestreamQuestionDataSource {

    /**
     * The constructor requires the given observable to be a LivestreamWebSocketManager; any other
     * implementation makes this cast throw ClassCastException.
     */
    private val messageFlow = (messageObservable as LivestreamWebSocketManager).messageFlow

    /**
     * Both message-based flows share this source, and each collection of either one starts its own
     * collection of messageFlow.
     */
    override val newQuestionFlow: Flow<LivestreamQuestion> =
        NewQuestionFlow(
            source = messageFlow,
            dataSource = this
        )

    override val initialQuestionsFlow: Flow<List<LivestreamQuestion>> =
        InitialQuestionsFlow(
            source = messageFlow,
            dataSource = this
        )

    override val questionHighlightEventFlow: Flow<LivestreamQuestionHighlightEvent> =
        QuestionHighlightEventFlow(
            source = livestreamEntityDataSource.highlightFlow,
            dataSource = this
        )

    override suspend fun questionInteract(
        interactionId: String,
        interactionValue: String,
        interactionData: String
    ): LivestreamQuestionInteractResult {
        // The repository's result is mapped case by case: HighlightResult counts as success,
        // DisabledResult as no connection, EnabledResult as a timeout, and UnknownErrorResult
        // keeps its cause. The fourth argument is always passed as null.
        return when (val result = livestreamEntityDataSource.sendInteraction(interactionId, interactionValue, interactionData, null)) {
            is HighlightResult -> LivestreamQuestionInteractResult.Success
            is DisabledResult -> LivestreamQuestionInteractResult.Failure.NoConnection
            is EnabledResult -> LivestreamQuestionInteractResult.Failure.TimeOut
            is UnknownErrorResult -> LivestreamQuestionInteractResult.Failure.UnknownError(
                cause = result.cause
            )
        }
    }

    companion object {
        /**
         * InitialQuestionsMapper accepts only messages whose event type appears in this
         * single-entry list.
         */
        internal val replyEvents = listOf(EVENT)
        private const val EVENT = "phx_reply"

        /**
         * Builds a question only when "interaction_type" is "question", reading id and prompt as
         * strings; a missing or non-string type, id or prompt makes the cast throw. Email is
         * required only when "collect_email" is a string equal to "required" ignoring case, so
         * "REQUIRED" gives true while "optional" or an absent key gives false.
         */
        internal fun Map<String, Any?>.parseQuestion(): LivestreamQuestion? {
            return when {
                ((this["interaction_type"] as String) == "question") -> LivestreamQuestion(
                    id = this["id"] as String,
                    prompt = this["prompt"] as String,
                    isEmailRequired = (this["collect_email"] as? String)
                        ?.equals("required", ignoreCase = true) ?: false
                )
                else -> null
            }
        }
    }
}

/** Maps "create_interaction" messages to new questions. */
internal class NewQuestionFlow(
    private val source: Flow<LivestreamMessage>,
    private val dataSource: LivestreamQuestionDataSourceImpl,
) : Flow<LivestreamQuestion> {
    /**
     * Every collection wraps the caller's collector in a new mapper and collects the source
     * through it, so only mapped questions reach the caller.
     */
    override suspend fun collect(collector: FlowCollector<LivestreamQuestion>) {
        source.collect(CreateInteractionMapper(collector, dataSource))
    }
}

/** Maps join replies to the questions the livestream opened with. */
internal class InitialQuestionsFlow(
    private val source: Flow<LivestreamMessage>,
    private val dataSource: LivestreamQuestionDataSourceImpl,
) : Flow<List<LivestreamQuestion>> {
    override suspend fun collect(collector: FlowCollector<List<LivestreamQuestion>>) {
        source.collect(InitialQuestionsMapper(collector, dataSource))
    }
}

/** Maps entity changes to question highlight events. */
internal class QuestionHighlightEventFlow(
    private val source: Flow<EntityChange>,
    private val dataSource: LivestreamQuestionDataSourceImpl,
) : Flow<LivestreamQuestionHighlightEvent> {
    override suspend fun collect(collector: FlowCollector<LivestreamQuestionHighlightEvent>) {
        source.collect(QuestionHighlightMapper(collector, dataSource))
    }
}
