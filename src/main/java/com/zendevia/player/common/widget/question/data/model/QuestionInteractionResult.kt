/*
 * Outcome of submitting an answer: success with the question, already answered, or failure with an
 * optional cause.
 */
package com.zendevia.player.common.widget.question.data.model

import com.zendevia.common.Interaction

internal sealed interface QuestionInteractionResult {
    data class Success(val question: Interaction.Question) : QuestionInteractionResult
    object AlreadyAnswered : QuestionInteractionResult
    data class Failed(val throwable: Throwable?) : QuestionInteractionResult
}
