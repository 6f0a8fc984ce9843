/*
 * Sealed connect result: one Success object, or one of four Failure kinds.
 */
package com.zendevia.channelconn

sealed interface LivestreamWebSocketConnectResult {
    object Success : LivestreamWebSocketConnectResult

    sealed interface Failure : LivestreamWebSocketConnectResult {
        object ConnectionTimeout: Failure

        object NoConnectionError: Failure

        /**
         * Only rejection carries detail, as a cause string.
         */
        data class ConnectionRejected(val cause: String) : Failure

        object UnknownConnectionError: Failure
    }
}
