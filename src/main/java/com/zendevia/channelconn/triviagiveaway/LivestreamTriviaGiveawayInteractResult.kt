/*
 * Sealed interaction outcome: Success or a Failure, which is a timeout, no connection, or an
 * unknown error carrying text.
 */
package com.zendevia.channelconn.triviagiveaway

sealed interface LivestreamTriviaGiveawayInteractResult {
    object Success : LivestreamTriviaGiveawayInteractResult
    sealed interface Failure : LivestreamTriviaGiveawayInteractResult {
        object TimeOut : Failure
        object NoConnection : Failure
        data class UnknownError(val cause: String) : Failure
    }
}
