/*
 * Models changes to the question highlight: a reset carrying the highlighted entity, or a single
 * highlight or unhighlight of one entity.
 */
package com.zendevia.channelconn.question

import com.zendevia.channelconn.LivestreamEntity

internal sealed interface LivestreamQuestionHighlightEvent {
    /**
     * The entity is nullable, so a reset may carry no highlighted question.
     */
    data class ResetEvent(val highlightedQuestionEntity: LivestreamEntity.QuestionEntity?) : LivestreamQuestionHighlightEvent

    sealed interface SingleEvent : LivestreamQuestionHighlightEvent {
        val questionEntity: LivestreamEntity.QuestionEntity

        data class Highlighted(override val questionEntity: LivestreamEntity.QuestionEntity) : SingleEvent

        data class UnHighlighted(override val questionEntity: LivestreamEntity.QuestionEntity) : SingleEvent
    }
}
