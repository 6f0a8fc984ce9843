package com.zendevia.player.common.widget.question.domain.model

import com.zendevia.common.Interaction

/** What the question widget shows: a reset to [Reset.question] (none when null), or a pinned question. */
internal sealed interface QuestionEvent {
    data class Reset(val question: Question?) : QuestionEvent

    sealed interface Question : QuestionEvent {
        data class Pinned(val question: Interaction.Question) : Question
    }
}
