/*
 * Outcomes of a websocket disconnect: success, or failure because there is no connection.
 */
package com.zendevia.network.websocket

sealed interface WebSocketDisconnectResult {

    object Success : WebSocketDisconnectResult

    sealed interface Failure : WebSocketDisconnectResult {
        object NoConnection : Failure
    }
}
