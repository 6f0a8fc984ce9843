/*
 * Outcome of a poll interaction: Success or a Failure subtype, where only UnknownError carries
 * data, a cause string.
 */
package com.zendevia.channelconn.poll

sealed interface LivestreamPollInteractResult {

    object Success : LivestreamPollInteractResult

    sealed interface Failure : LivestreamPollInteractResult {

        object TimeOut : Failure
        object NoConnection : Failure
        data class UnknownError(val cause: String) : Failure
    }

}
