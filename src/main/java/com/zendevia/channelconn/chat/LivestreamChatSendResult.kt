/*
 * Sealed chat send result: one Success object, or one of three Failure kinds.
 */
package com.zendevia.channelconn.chat

sealed interface LivestreamChatSendResult {
    object Success: LivestreamChatSendResult

    sealed interface Failure : LivestreamChatSendResult {
        object NoConnection: Failure

        object TimeOut: Failure

        /**
         * The only failure that carries a cause string.
         */
        data class UnknownError(val cause: String) : Failure
    }
}
