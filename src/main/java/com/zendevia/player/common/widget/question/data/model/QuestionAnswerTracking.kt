package com.zendevia.player.common.widget.question.data.model

/**
 * Provides data points for tracking question answer events.
 *
 * @param interactionId Unique identifier for interaction.
 * @param answer The answer selected by the user.
 * @param isEmailRequired Indicator if email was required for the question.
 * @param isEmailSupplied Indicator if email was supplied by the user.
 */
internal data class QuestionAnswerTracking(
    val interactionId: String,
    val answer: String,
    val isEmailRequired: Boolean,
    val isEmailSupplied: Boolean,
)
