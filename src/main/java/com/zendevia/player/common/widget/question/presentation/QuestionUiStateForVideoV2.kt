/*
 * Immutable snapshot of a question prompt's UI: visibility, typed answer and optional email, plus
 * flags for keyboard, answering, email entry, sending and result, with an error reason.
 */
package com.zendevia.player.common.widget.question.presentation

data class QuestionUiStateForVideoV2(
    val isVisible: Boolean = false,
    val isActive: Boolean = false,
    val answer: String? = null,
    val email: String? = null,
    val questionPrompt: String? = null,
    val isKeyboardOpen: Boolean = false,
    val hasEmailRequire: Boolean = false,
    val isAnswering: Boolean = false,
    val isAddingEmail: Boolean = false,
    val isSending: Boolean = false,
    val isSent: Boolean = false,
    val isError: Boolean = false,
    val errorType: ErrorType = ErrorType.NONE,
) {
    /**
     * Defaults to NONE, so a fresh state carries no error reason.
     */
    enum class ErrorType {
        NONE,
        INVALID_EMAIL,
        ALREADY_ANSWERED,
    }
}
