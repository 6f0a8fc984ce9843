package com.zendevia.player.common.widget.question.domain.model

import com.zendevia.common.Interaction

/** What the question widget shows: a reset to [Reset.pinnedQuestion] (none when null), or a pinned or unpinned question. */
internal sealed interface QuestionEvent {
    data class Reset(val pinnedQuestion: Question?) : QuestionEvent

    sealed interface Question : QuestionEvent {
        data class Pinned(val question: Interaction.Question) : Question
        data class UnPinned(val question: Interaction.Question) : Question
    }
}
