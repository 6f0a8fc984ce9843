/*
 * Wraps a WebSocketClient so the livestream layer can connect, send and disconnect using its own
 * result types. connect builds its parameters from username storage and translates the client's
 * connect outcome. sendMessage copies a LivestreamMessage into a WebSocketMessage and maps the
 * reply or failure back. disconnect translates the client's result one-to-one. Inbound traffic is
 * exposed as messageFlow, which converts each client message through MessageMappingCollector. The
 * class keeps no connection state of its own; that state lives in the client and the username
 * storage.
 */
package com.zendevia.channelconn.internal

import com.zendevia.channelconn.LivestreamWebSocketConnectResult
import com.zendevia.channelconn.LivestreamWebSocketController
import com.zendevia.channelconn.LivestreamWebSocketDisconnectResult
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.network.websocket.WebSocketClient
import com.zendevia.network.websocket.WebSocketConnectResult
import com.zendevia.network.websocket.WebSocketDisconnectResult
import com.zendevia.network.websocket.WebSocketMessage
import com.zendevia.network.websocket.WebSocketSendMessageResult

import java.net.UnknownHostException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A wrapper around [WebSocketClient], providing an interface to manage Livestream networking connection.
 */
internal class LivestreamWebSocketManager(
    private val embedInstanceId: String,
    private val usernameStorage: LivestreamUsernameStorage,
    private val webSocketClient: WebSocketClient
) : LivestreamWebSocketController, MessageObservable, LivestreamMessageDispatcher {

    /**
     * Built once at construction. Each call to collect on it starts a separate collection of the
     * client's messagesFlow.
     */
    override val messageFlow : Flow<LivestreamMessage> = MessageFlow(webSocketClient.messagesFlow, this)

    /**
     * Builds params necessary for WebSocket connection.
     * @return params required to establish outbound connection.
     */
    private fun buildConnectParams(): Map<String, Any?> {
        val username = usernameStorage.getUsername()
        val isMarkCustomizedUsername = usernameStorage.isMarkCustomizedUsername()
        val isUserSetUsername = usernameStorage.isUpdateUsernameByUser()
        // The map's shape depends on the customized mark. When marked, a null username is sent as
        // an empty string and two flags are added. Otherwise only uuid and username are sent, and
        // username may be null. Example: marked, username null, user-set true gives uuid, username
        // "", isHydratedUsername true, usernameByUser true.
        return if (isMarkCustomizedUsername) mapOf(
            "uuid" to embedInstanceId,
            "username" to (username ?: ""),
            "isHydratedUsername" to isMarkCustomizedUsername,
            "usernameByUser" to isUserSetUsername
        ) else mapOf("uuid" to embedInstanceId, "username" to username)
    }

    override suspend fun connect(): LivestreamWebSocketConnectResult {
        val params = buildConnectParams()
        // AlreadyConnected is treated as success, so a repeated connect call does not report an
        // error.
        return when (val result = webSocketClient.connect(params)) {
            WebSocketConnectResult.Success, WebSocketConnectResult.AlreadyConnected -> LivestreamWebSocketConnectResult.Success
            is WebSocketConnectResult.Failure.ConnectionError -> {
                // This check runs first, so a status of error (in any letter case) counts as a
                // rejection even if an UnknownHostException is attached. The cause is the
                // payload's reason when it is a String, otherwise the throwable's message,
                // otherwise "Unknown Error".
                if (result.error.status.equals("error", ignoreCase = true)) {
                    LivestreamWebSocketConnectResult.Failure.ConnectionRejected(
                        cause = result.error.payload["reason"] as? String
                            ?: (result.error.throwable?.message ?: "Unknown Error")
                    )
                } else if (result.error.throwable is UnknownHostException) {
                    // A host lookup failure is reported as having no connection rather than as an
                    // unknown error.
                    LivestreamWebSocketConnectResult.Failure.NoConnectionError
                } else {
                    LivestreamWebSocketConnectResult.Failure.UnknownConnectionError
                }
            }
            WebSocketConnectResult.Failure.ConnectionTimeout -> LivestreamWebSocketConnectResult.Failure.ConnectionTimeout
        }
    }

    /**
     * Sends message through WebSocket connection.
     *
     * @param message - message sent through WebSocket connection.
     */
    override suspend fun sendMessage(message: LivestreamMessage): SendMessageResult {
        // Only eventType, payload and status are copied across. On failure, the cause is the error
        // payload's message when it is a String, otherwise the throwable's message, otherwise
        // "Unknown error". originalMessage is built from the error's own fields, not from the
        // message that was passed in.
        return when (val result = webSocketClient.sendMessage(
            WebSocketMessage(
                eventType = message.eventType,
                payload = message.payload,
                status = message.status
            )
        )) {
            is WebSocketSendMessageResult.Success ->
                SendSuccess(LivestreamMessage(result.response.eventType, result.response.payload, result.response.status))

            is WebSocketSendMessageResult.Failure.NoConnection -> SendNoConnection
            is WebSocketSendMessageResult.Failure.Timeout -> SendTimeout
            is WebSocketSendMessageResult.Failure.WebSocketFailure ->
                SendFailure(
                    cause = result.error.payload["message"] as? String
                        ?: (result.error.throwable?.message ?: "Unknown error"),
                    originalMessage = LivestreamMessage(result.error.eventType, result.error.payload, result.error.status)
                )
        }
    }


    /**
     * @return a representation of a [Flow] of inbound [LivestreamMessage] messages.
     */
    val messagesFlow : Flow<LivestreamMessage>
        get() = messageFlow

    /**
     * This call does not suspend. Disconnecting without a connection returns NoConnection rather
     * than throwing.
     */
    override fun disconnect(): LivestreamWebSocketDisconnectResult {
        return when (webSocketClient.disconnect()) {
            WebSocketDisconnectResult.Success -> LivestreamWebSocketDisconnectResult.Success
            WebSocketDisconnectResult.Failure.NoConnection -> LivestreamWebSocketDisconnectResult.Failure.NoConnection
        }
    }

    /**
     * Wraps each downstream collector in a MessageMappingCollector. Nothing is buffered, filtered
     * or reordered here.
     */
    private class MessageFlow(private val source: Flow<WebSocketMessage>, private val owner: LivestreamWebSocketManager) : Flow<LivestreamMessage> {

        override suspend fun collect(collector: FlowCollector<LivestreamMessage>) {
            source.collect(MessageMappingCollector(collector, owner))
        }
    }

}
