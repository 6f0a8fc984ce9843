/*
 * The outcome of a username update: success with the new name, or a failure that is no connection,
 * a time-out, or an unknown error with a cause.
 */
package com.zendevia.channelconn.username

sealed interface LivestreamUsernameUpdateResult {
    data class Success(val newUsername: String) : LivestreamUsernameUpdateResult
    sealed interface Failure : LivestreamUsernameUpdateResult {
        object NoConnection : Failure
        object TimeOut : Failure
        data class UnknownError(val cause: String) : Failure
    }
}
