/*
 * Outcomes of sending a websocket message: success carries the reply message, and failure is a
 * timeout, no connection, or a wrapped WebSocketError.
 */
package com.zendevia.network.websocket

sealed interface WebSocketSendMessageResult {

    data class Success(val response: WebSocketMessage): WebSocketSendMessageResult

    sealed interface Failure : WebSocketSendMessageResult {
        object Timeout : Failure
        object NoConnection : Failure
        data class WebSocketFailure(val error: WebSocketError) : Failure
    }
}
