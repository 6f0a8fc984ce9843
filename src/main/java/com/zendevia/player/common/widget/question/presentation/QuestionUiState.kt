/*
 * An immutable snapshot of the question widget's screen: visibility, editability and enabled flags
 * for its controls, plus keyboard, collapse and sending progress.
 */
package com.zendevia.player.common.widget.question.presentation

/**
 * Defaults hide everything and leave the prompt null; only the answer and email inputs start out
 * editable.
 */
internal data class QuestionUiState(
    val isVisible: Boolean = false,
    val isActive: Boolean = false,
    val isQuestionPromptVisible: Boolean = false,
    val questionPrompt: String? = null,
    val isAnswerInputVisible: Boolean = false,
    val isAnswerInputEditable: Boolean = true,
    val isEmailPromptVisible: Boolean = false,
    val isEmailInputVisible: Boolean = false,
    val isEmailInputEditable: Boolean = true,
    val isSubmitVisible: Boolean = false,
    val isSubmitEnable: Boolean = false,
    val isSendVisible: Boolean = false,
    val isSendEnable: Boolean = false,
    val isCollapsed: Boolean = false,
    val isKeyboardOpen: Boolean = false,
    val hasEmail: Boolean = false,
    val isSending: Boolean = false,
    val isSent: Boolean = false,
)
