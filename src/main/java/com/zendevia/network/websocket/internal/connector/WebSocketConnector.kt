/*
 * Opens a shared Phoenix socket and turns its incoming messages into a flow. connect() serialises
 * callers, reuses a socket that is still connected, and otherwise suspends until the new socket
 * reports open or error. Once open, the connection callbacks are replaced by a message handler
 * feeding the shared flow and a close handler that notifies every registered listener.
 */
package com.zendevia.network.websocket.internal.connector

import android.util.Log

import com.zendevia.network.websocket.WebSocketConfig
import com.zendevia.network.websocket.WebSocketError
import com.zendevia.network.websocket.WebSocketMessage
import com.zendevia.network.websocket.internal.SafeContinuation
import org.phoenixframework.Socket

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Response

internal class WebSocketConnector(private val webSocketConfig: WebSocketConfig) {
    /**
     * Last socket created by connect(); it stays here even after a failed attempt, and is reused
     * only while isConnected is true.
     */
    private var ws: Socket? = null
    /**
     * A set, so adding the same listener twice still notifies it once per close.
     */
    private val closeListeners = mutableSetOf<WebSocketCloseListener>()
    /**
     * No replay, so messages with no collector are lost. The buffer holds the messages that
     * arrive before the collectors (on the main thread) take them: with one slot, a message
     * followed at once by another (a question created, then highlighted) was dropped.
     */
    private val _messageFlow = MutableSharedFlow<WebSocketMessage>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val mutex = Mutex()
    fun addCloseListener(wsCloseListener: WebSocketCloseListener) {
        closeListeners.add(wsCloseListener)
    }

    fun getMessageFlow(): Flow<WebSocketMessage> {
        return _messageFlow
    }

    suspend fun connect(): WebSocketConnectionResponse {
        // The lock is held across the suspension below, so a second caller waits until the first
        // attempt opens or fails, then reuses the socket if it connected.
        mutex.withLock {
            // Reuse the current socket while it is still connected
            val currentSocket = ws
            if (currentSocket != null && currentSocket.isConnected) {
                return WebSocketConnectionResponse.Connected(currentSocket)
            }

            return suspendCancellableCoroutine { continuation ->
                val safeContinuation = SafeContinuation(continuation)
                val webSocketBaseUrl = webSocketConfig.webSocketBaseUrl
                val webSocket = Socket(webSocketBaseUrl)
                webSocket.logger = { log(it) }
                // Cancelling the caller tears down the half-open socket.
                continuation.invokeOnCancellation {
                    webSocket.removeAllCallbacks()
                    webSocket.disconnect()
                }

                webSocket.onError { e: Throwable, response: Response? ->
                    val webSocketConnectionResponseFailed = createWebSocketConnectionResponseFailed(response, e)
                    safeContinuation.safeResume(webSocketConnectionResponseFailed)
                    // Removing callbacks after a failure stops this socket from firing any further
                    // handlers.
                    webSocket.removeAllCallbacks()
                }

                webSocket.onOpen {
                    safeContinuation.safeResume(WebSocketConnectionResponse.Connected(webSocket))

                    // Clears the onError and onOpen handlers set above before installing the
                    // handlers that last for the connection.
                    webSocket.removeAllCallbacks()
                    webSocket.onMessage {
                        // tryEmit never suspends here: with DROP_OLDEST it always succeeds,
                        // discarding the oldest of 64 pending messages when the buffer is full.
                        _messageFlow.tryEmit(WebSocketMessage(it.event, it.payload, it.status))
                    }

                    webSocket.onClose(onCloseCallback())
                }
                webSocket.connect()
                ws = webSocket
            }
        }

    }

    /**
     * Only the throwable and the response body text, null without a response, carry detail; the
     * other fields are left empty.
     */
    private fun createWebSocketConnectionResponseFailed(
        response: Response?,
        e: Throwable
    ) = WebSocketConnectionResponse.Failed(
        WebSocketError(
            "",
            "",
            "",
            mapOf(),
            e,
            response?.body?.string()
        )
    )

    /**
     * Returns a lambda that reads closeListeners only when the socket closes, so listeners added
     * after connect are notified too.
     */
    private fun onCloseCallback() = {
        closeListeners.forEach { listener ->
            listener.onClose(webSocketConfig)
        }
    }

    private fun log(text: String) {
        // Socket log lines are written only for debug configs.
        if (webSocketConfig.isDebug) {
            Log.i(TAG, text)
        }
    }

    companion object {
        private const val TAG = "Phoenix socket"
    }
}
