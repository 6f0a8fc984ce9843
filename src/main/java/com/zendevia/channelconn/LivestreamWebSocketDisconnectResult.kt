package com.zendevia.channelconn

/**
 * A disconnect fails only when the channel was not joined.
 */
sealed interface LivestreamWebSocketDisconnectResult {
    object Success : LivestreamWebSocketDisconnectResult

    sealed interface Failure : LivestreamWebSocketDisconnectResult {
        object NoConnection : Failure
    }
}
