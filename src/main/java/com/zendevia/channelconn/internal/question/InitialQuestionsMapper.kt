/*
 * Turns reply messages into the list of questions carried in their "interactions" payload and
 * forwards that list downstream; other event types, error replies and payloads without a list are
 * dropped.
 */
package com.zendevia.channelconn.internal.question

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.question.LivestreamQuestion
import kotlinx.coroutines.flow.FlowCollector

internal class InitialQuestionsMapper(
    private val downstream: FlowCollector<List<LivestreamQuestion>>,
    private val dataSource: LivestreamQuestionDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        if (!LivestreamQuestionDataSourceImpl.replyEvents.contains(value.eventType)) return
        val questions = dataSource.run {
            when {
                value.eventType != EVENT -> null
                // mapNotNull removes entries that are not questions, so a reply whose interactions
                // hold no questions still emits an empty list.
                value.status != STATUS_ERROR -> (value.payload["interactions"] as? List<Map<String, Any?>>)?.mapNotNull {
                    LivestreamQuestionDataSourceImpl.run { it.parseQuestion() }
                }
                else -> null
            }
        }
        questions?.also { downstream.emit(it) }
    }

    companion object {
        private const val EVENT = "phx_reply"
        private const val STATUS_ERROR = "error"
    }
}
