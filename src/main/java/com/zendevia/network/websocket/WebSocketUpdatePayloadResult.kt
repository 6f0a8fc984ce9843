/*
 * Outcomes of updating a websocket payload: success, or failure because there is no connection.
 */
package com.zendevia.network.websocket

sealed interface WebSocketUpdatePayloadResult {

    object Success : WebSocketUpdatePayloadResult

    sealed interface Failure : WebSocketUpdatePayloadResult {
        object NoConnection : Failure
    }
}
