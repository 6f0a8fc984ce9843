/*
 * Opens a Ktor WebSocket to a live blog feed, sends a Moshi-built JSON connection request, then
 * turns each incoming text frame into a message on one shared flow while reporting connection
 * state on another. connect suspends for the whole life of the socket. While it runs, the session
 * field holds the live session so send and disconnect can reach it, and connect's finally block
 * resets it to null however it exits. Both flows have no replay, so collectors must subscribe
 * before connect runs to see its Connected action.
 */
package com.renrirex.networking.websocket

import com.renrirex.domain.listener.WebSocketClient
import com.renrirex.networking.mappers.LiveBlogUpdateMapper
import com.renrirex.networking.models.request.LiveBlogUpdateConnectionRequest
import com.caltefen.ktor.moshi.moshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.ws
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.close
import io.ktor.websocket.readText
import io.ktor.websocket.send
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber
import javax.inject.Inject

class WebSocketClientImpl @Inject constructor(
    private val moshi: Moshi,
    private val mapper: LiveBlogUpdateMapper,
) : WebSocketClient {
    /**
     * Set only inside the ws block; null means no open socket, and then send does nothing.
     */
    private var session: WebSocketSession? = null

    /**
     * The Logging plugin at ALL level routes request and response lines through Timber, and
     * ResponseObserver logs the handshake status.
     */
    private val ktorClient: io.ktor.client.HttpClient =
        HttpClient(CIO) {
            install(ResponseObserver) {
                onResponse { response ->
                    Timber.i("WebSocket client response status: ${response.status}")
                }
            }

            install(Logging) {
                logger =
                    object : Logger {
                        override fun log(message: String) {
                            Timber.i("WebSocket client message: $message")
                        }
                    }
                level = LogLevel.ALL
            }

            install(DefaultRequest)
            install(WebSockets)
            install(ContentNegotiation) {
                moshi(moshi)
            }
        }

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and a value emitted with no collectors is dropped.
     */
    private val _actions = MutableSharedFlow<WebSocketClient.Action>()
    private val _messages = MutableSharedFlow<WebSocketClient.Message>()

    override val actions: Flow<WebSocketClient.Action> = _actions
    override val data: Flow<WebSocketClient.Message> = _messages

    override suspend fun connect(
        url: String,
        postId: String,
    ) {
        try {
            val jsonAdapter = moshi.adapter(LiveBlogUpdateConnectionRequest::class.java)
            val data =
                LiveBlogUpdateConnectionRequest(
                    postId,
                    "25354495",
                )
            val serialised: String = jsonAdapter.toJson(data)

            // ws suspends until this block returns, so connect only returns after the incoming
            // channel is consumed or an exception ends the session.
            ktorClient.ws(url) {
                session = this
                // Connected is emitted before the request frame goes out.
                _actions.emit(WebSocketClient.Action.Connected)
                send(serialised)

                incoming.consumeEach { frame ->
                    try {
                        when (frame) {
                            is Frame.Text -> {
                                val output: String = frame.readText()
                                val data = mapper.extractDataFromResponse(output)
                                _messages.emit(WebSocketClient.Message(data.toString()))
                                Timber.i("WebSocket response: $data")
                            }

                            is Frame.Close -> {
                                Timber.e("WebSocket incoming close frame channel: $frame")
                                // Waits for the close reason before closing the session and
                                // reporting Disconnected.
                                closeReason.await()
                                close()
                                _actions.emit(WebSocketClient.Action.Disconnected)
                            }

                            else -> {
                                Timber.e("WebSocket unhandled incoming frame channel: $frame")
                            }
                        }
                    } catch (e: JsonEncodingException) {
                        Timber.e("Cannot encode data: $e")
                    } catch (e: JsonDataException) {
                        Timber.e("Cannot parse data: $e")
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged and reported
            // as a disconnect.
            throw e
        } catch (e: Exception) {
            Timber.e("WebSocket exception occurred: $e")
            _actions.emit(WebSocketClient.Action.Disconnected)
        } finally {
            session = null
        }
    }

    override suspend fun send(message: String) {
        session?.send(message)
    }

    override suspend fun disconnect() {
        // Disconnected is emitted even when no session was open.
        session?.close()
        session = null
        _actions.emit(WebSocketClient.Action.Disconnected)
    }
}
