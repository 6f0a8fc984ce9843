/*
 * Outcomes of a websocket connect call: success, an existing connection, or a failure that is
 * either a timeout or a wrapped WebSocketError.
 */
package com.zendevia.network.websocket

sealed interface WebSocketConnectResult {

    object Success : WebSocketConnectResult

    object AlreadyConnected : WebSocketConnectResult

    sealed interface Failure : WebSocketConnectResult {
        object ConnectionTimeout : Failure
        data class ConnectionError(val error: WebSocketError) : Failure
    }
}
