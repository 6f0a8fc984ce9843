package com.zendevia.channelconn.internal

/** Sends a message on a livestream's channel connection and waits for its reply. */
internal interface LivestreamMessageDispatcher {
    suspend fun sendMessage(message: LivestreamMessage): SendMessageResult
}

/** What a sent message got: the server's reply, or why there was none. */
internal sealed interface SendMessageResult

internal data class SendSuccess(val response: LivestreamMessage) : SendMessageResult

internal object SendNoConnection : SendMessageResult

internal object SendTimeout : SendMessageResult

/** The server answered with an error: its [cause] and the reply itself. */
internal data class SendFailure(val cause: String, val originalMessage: LivestreamMessage) : SendMessageResult
