/*
 * Reports a question interaction's outcome: success, or a failure, of which only UnknownError
 * carries a cause.
 */
package com.zendevia.channelconn.question

sealed interface LivestreamQuestionInteractResult {

    sealed interface Failure : LivestreamQuestionInteractResult {
        object NoConnection : Failure
        object TimeOut : Failure
        data class UnknownError(val cause: String) : Failure
    }

    object Success : LivestreamQuestionInteractResult
}
