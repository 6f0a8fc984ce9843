/*
 * Maps question events to what the live page shows: a pinned question is shown, an unpinned one
 * hides it, and a reset falls back to the pinned question it carries, or to hiding when there is
 * none.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent

/** What the live page shows of the stream's question: nothing, or the pinned question. */
internal sealed interface LiveUiQuestionState {
    object Hide : LiveUiQuestionState
    data class Show(val question: Interaction.Question) : LiveUiQuestionState
    data class Result(val question: Interaction.Question) : LiveUiQuestionState
}

/**
 * A reset with a pinned question maps that pinned event in turn, so it gives Show; the when has no
 * else, so each new event type must get a branch here.
 */
internal fun QuestionEvent.toLiveUiQuestionState(): LiveUiQuestionState = when (this) {
    is QuestionEvent.Question.Pinned -> LiveUiQuestionState.Show(question)
    is QuestionEvent.Question.UnPinned -> LiveUiQuestionState.Hide
    is QuestionEvent.Reset -> pinnedQuestion?.toLiveUiQuestionState() ?: LiveUiQuestionState.Hide
}
