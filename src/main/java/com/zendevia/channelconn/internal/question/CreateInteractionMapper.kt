/*
 * Turns each livestream message into at most one new question, passing downstream only those
 * parsed from a "create_interaction" payload.
 */
package com.zendevia.channelconn.internal.question

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.question.LivestreamQuestion
import kotlinx.coroutines.flow.FlowCollector

internal class CreateInteractionMapper(
    private val downstream: FlowCollector<LivestreamQuestion>,
    private val dataSource: LivestreamQuestionDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val question = dataSource.run {
            when {
                value.eventType == EVENT_CREATE -> {
                    (value.payload["interaction"] as? Map<String, Any?>)?.let {
                        LivestreamQuestionDataSourceImpl.run { it.parseQuestion() }
                    }
                }
                else -> null
            }
        }
        // Other event types, a missing or non-map "interaction" entry, or an interaction that is
        // not a question all give null, so nothing is emitted.
        question?.also { downstream.emit(it) }
    }

    companion object {
        private const val EVENT_CREATE = "create_interaction"
    }
}
