/*
 * Wraps one Phoenix channel's join, push and leave in suspend calls that return result types. The
 * subscription field is the state the three calls share. connect stores it only after an "ok" join
 * reply. sendMessage pushes only on a stored channel that is still joined. disconnect leaves that
 * channel and clears the field. The factory gives each client its own connector.
 */
package com.zendevia.network.websocket

import com.zendevia.network.websocket.internal.client.model.Subscription
import com.zendevia.network.websocket.internal.connector.WebSocketConnectionResponse
import com.zendevia.network.websocket.internal.connector.WebSocketConnector
import com.zendevia.network.websocket.internal.safeSuspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import org.phoenixframework.Message

/**
 * One Phoenix channel ([topic]) over the socket of its [WebSocketConnector]: [connect] opens the
 * socket and joins the channel with the given params, [sendMessage] pushes a message and waits for
 * its reply, [disconnect] leaves the channel. Inbound messages come through [messagesFlow].
 */
class WebSocketClient internal constructor(
    private val connector: WebSocketConnector,
    private val topic: String,
) {
    /**
     * Null until a join succeeds, and null again after disconnect or after a later connect drops
     * the old channel.
     */
    private var subscription: Subscription? = null

    val messagesFlow: Flow<WebSocketMessage>
        get() = connector.getMessageFlow()

    @Suppress("UNCHECKED_CAST")
    suspend fun connect(params: Map<String, Any?>): WebSocketConnectResult {
        // A second connect on a joined channel returns at once without touching the socket; a
        // stored channel that is no longer joined falls through and is joined again.
        if (subscription?.channel?.isJoined == true) return WebSocketConnectResult.AlreadyConnected
        val socket = when (val response = connector.connect()) {
            is WebSocketConnectionResponse.Connected -> response.socket
            is WebSocketConnectionResponse.Failed -> return WebSocketConnectResult.Failure.ConnectionError(response.error)
        }
        // Any earlier channel that is no longer joined is left and dropped before the new one is
        // made, so this client tracks only one channel at a time.
        subscription?.channel?.leave(TIMEOUT_MILLIS)
        subscription = null
        val channel = socket.channel(topic, params as Map<String, Any>)
        // Waits up to TIMEOUT_MILLIS for the "ok", "error" or "timeout" reply to the join; a null
        // result from the wait is mapped to ConnectionTimeout by the elvis.
        val result = safeSuspendCancellableCoroutine<WebSocketConnectResult>(TIMEOUT_MILLIS) { continuation ->
            channel.join(TIMEOUT_MILLIS)
                .receive("ok") {
                    // The subscription is stored only on an "ok" reply, so the isJoined checks in
                    // connect and sendMessage see only a channel that has joined.
                    subscription = Subscription(channel)
                    continuation.safeResume(WebSocketConnectResult.Success)
                }
                .receive("error") { continuation.safeResume(WebSocketConnectResult.Failure.ConnectionError(it.toError())) }
                .receive("timeout") { continuation.safeResume(WebSocketConnectResult.Failure.ConnectionTimeout) }
        } ?: WebSocketConnectResult.Failure.ConnectionTimeout
        // Any result but Success leaves the new channel again, so an error or timeout doesn't keep
        // the unjoined channel on this client.
        if (result != WebSocketConnectResult.Success) channel.leave(TIMEOUT_MILLIS)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun sendMessage(message: WebSocketMessage): WebSocketSendMessageResult {
        // Without a stored, joined channel it returns NoConnection and pushes nothing.
        val channel = subscription?.channel?.takeIf { it.isJoined }
            ?: return WebSocketSendMessageResult.Failure.NoConnection
        return safeSuspendCancellableCoroutine<WebSocketSendMessageResult>(TIMEOUT_MILLIS) { continuation ->
            channel.push(message.eventType, message.payload as Map<String, Any>, TIMEOUT_MILLIS)
                .receive("ok") {
                    // The reply's event, payload and status become the returned message.
                    continuation.safeResume(WebSocketSendMessageResult.Success(WebSocketMessage(it.event, it.payload, it.status)))
                }
                .receive("error") { continuation.safeResume(WebSocketSendMessageResult.Failure.WebSocketFailure(it.toError())) }
                .receive("timeout") { continuation.safeResume(WebSocketSendMessageResult.Failure.Timeout) }
        } ?: WebSocketSendMessageResult.Failure.Timeout
    }

    fun disconnect(): WebSocketDisconnectResult {
        // Leaves without waiting for the server's reply and clears the subscription right away, so
        // the next connect starts a fresh join.
        val channel = subscription?.channel ?: return WebSocketDisconnectResult.Failure.NoConnection
        channel.leave(TIMEOUT_MILLIS)
        subscription = null
        return WebSocketDisconnectResult.Success
    }

    /**
     * Builds the error from a server reply: a missing status becomes an empty string, and there is
     * no throwable or response body.
     */
    private fun Message.toError() = WebSocketError(event, status.orEmpty(), topic, payload, null, null)

    private companion object {
        // Ten seconds bounds the join, the push, the leave and each coroutine wait.
        const val TIMEOUT_MILLIS = 10_000L
    }
}

/** Makes the client of one channel ([channel], the Phoenix topic) on the socket of [config]. */
object WebSocketClientFactory {
    /**
     * Each call builds a new connector from config.
     */
    fun create(config: WebSocketConfig, channel: String): WebSocketClient =
        WebSocketClient(WebSocketConnector(config), channel)
}
