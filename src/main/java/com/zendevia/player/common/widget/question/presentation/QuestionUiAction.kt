/*
 * A sealed set of one-off commands from the question widget's presentation layer, so a `when` over
 * them can be exhaustive; only one action carries data.
 */
package com.zendevia.player.common.widget.question.presentation

import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking

internal sealed interface QuestionUiAction {
    object HideQuestion: QuestionUiAction
    object HideKeyboard: QuestionUiAction
    object InputTimeout: QuestionUiAction
    object ClearEmail: QuestionUiAction
    object ClearAnswer: QuestionUiAction
    class NotifyQuestionAnswered(val payload: QuestionAnswerTracking): QuestionUiAction
}
