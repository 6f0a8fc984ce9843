/*
 * Keeps one signaling WebSocket per peer open to a fixed URL, sends serialized offers and answers
 * over it, and hands decoded incoming ones to a SignalingListener. The socket is opened in the
 * constructor. OkHttp then drives the listener callbacks, which report connect and disconnect to
 * SignalingHandler. After a close or failure, the callbacks schedule a new socket after the next
 * delay from a shared backoff iterator. The current socket lives in an atomic reference that send
 * reads, callbacks clear and reconnects replace, and close() cancels the job owning reconnect
 * coroutines before closing the socket.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.peer.Version
import io.dravoza.dna.schemas.SignalingMessages

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

@Suppress("EXPERIMENTAL_API_USAGE")
class SignalingConnection(
    private var webSocketFactory: WebSocket.Factory,
    private val signalingHandler: SignalingHandler,
    private val messageSerializer: MessageSerializer,
    private val errorAggregator: ErrorAggregator,
    private val signalingListener: SignalingListener,
    private val context: CoroutineContext,
    private val delaySequence: Sequence<Long>,
    private val signalingUrl: HttpUrl,
    private val peerId: String
) : WebSocketListener(),
    AutoCloseable {

    /**
     * Parent of every reconnect coroutine. Cancelling it in close() cancels pending reopen delays,
     * and as a SupervisorJob it is not failed by one failing child.
     */
    private val supervisor = SupervisorJob()

    /**
     * Shared position in the delay sequence: each reconnect takes the next value, and onOpen
     * restarts it. With a sequence 1000, 2000, 4000, two failures in a row wait 1000 then 2000 ms,
     * and a failure after a successful open waits 1000 again. The sequence must keep yielding
     * while reconnects continue, since next() on an exhausted iterator throws.
     */
    private var exponentialBackoff = delaySequence.iterator()
    /**
     * Holds the current socket, or null while none is usable.
     */
    private var webSocketRef = AtomicReference<WebSocket?>()

    init {
        // At construction the reference is still null, so nothing is cancelled here.
        webSocketRef.getAndSet(
            webSocketFactory.newWebSocket(
                Request.Builder()
                    .url(signalingUrl)
                    .build(),
                this
            )
        )?.cancel()
    }

    private fun send(bytes: ByteString): Boolean {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.SEND,
            signalingUrl.toString(),
            bytes
        )

        // Returns false when no socket is stored. Otherwise it returns OkHttp's result, which is
        // false when the message could not be queued, for example on a closing socket.
        return webSocketRef.get()?.send(bytes) ?: false
    }

    /**
     * Serializes an answer with this peer as sender and sends it, passing a null
     * localSessionDescription on unchanged. The result reports only whether the frame was queued,
     * not whether the remote peer got it.
     */
    fun sendAnswer(
        remotePeerId: String,
        connectionId: String,
        accepted: Boolean,
        protocolVersion: Version,
        localSessionDescription: String?
    ): Boolean {
        Logger.d(LogScope.SIGNALING) {
            "Sending answer -> peerId:$peerId remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion accepted:$accepted"
        }
        return send(
            messageSerializer.serializeAnswer(
                remotePeerId,
                peerId,
                connectionId,
                accepted,
                protocolVersion,
                localSessionDescription
            )
        )
    }

    /**
     * Like sendAnswer, but for an offer, whose session description is required.
     */
    fun sendOffer(
        remotePeerId: String,
        connectionId: String,
        protocolVersion: Version,
        sessionDescription: String
    ): Boolean {
        Logger.d(LogScope.SIGNALING) {
            "Sending offer -> peerId:$peerId remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion"
        }
        return send(
            messageSerializer.serializeOffer(
                remotePeerId,
                peerId,
                connectionId,
                protocolVersion,
                sessionDescription
            )
        )
    }

    @Synchronized
    override fun close() {
        supervisor.cancel()

        // 1000 is the normal-closure status. Clearing the reference in the same step makes later
        // sends return false and turns the compareAndSet in onClosing and onFailure into a no-op
        // for this socket.
        webSocketRef.getAndSet(null)?.close(1000, "bye")
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.OPEN,
            signalingUrl.toString(),
            response
        )

        Logger.d(LogScope.SIGNALING) { "Signaling connection open -> peerId:$peerId signalingUrl:$signalingUrl" }
        signalingHandler.onConnect()
        // Restarts the backoff so the next disconnect waits the first delay again.
        exponentialBackoff = delaySequence.iterator()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the server's close frame, so that onClosed (or onFailure) follows.
        webSocket.close(1000, null)
        // Clears the reference only if it still holds this socket, so a closing old socket cannot
        // drop a newer one.
        webSocketRef.compareAndSet(webSocket, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.CLOSE,
            signalingUrl.toString(),
            LogLevel.INFO,
            LogScope.SIGNALING
        )

        signalingHandler.onDisconnect()

        // Reopens after the next backoff delay, as after a failure; after close() the supervisor
        // is cancelled and nothing is reopened.
        GlobalScope.launch(context + supervisor) {
            // The new socket is stored before the previous one, if any, is cancelled.
            delay(exponentialBackoff.next())
            webSocketRef.getAndSet(
                webSocketFactory.newWebSocket(
                    Request.Builder()
                        .url(signalingUrl)
                        .build(),
                    this@SignalingConnection
                )
            )?.cancel()
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.RECV,
            signalingUrl.toString(),
            bytes
        )

        try {
            // Empty binary frames are ignored; only frames with at least one byte are
            // deserialized.
            if ((bytes?.size ?: 0) > 0) {
                val message = messageSerializer.deserialize(bytes!!)

                // Only OFFER goes to onOfferReceived; every other message type is handled as an
                // answer.
                if (message.type == SignalingMessages.ConnectionMessage.Type.OFFER) {
                    signalingListener.onOfferReceived(
                        message.senderId,
                        message.connectionId,
                        message.protocolVersion,
                        message.sdp
                    )
                } else {
                    signalingListener.onAnswerReceived(
                        message.senderId,
                        message.connectionId,
                        message.accepted,
                        message.protocolVersion,
                        message.sdp
                    )
                }
            }
        } catch (e: Exception) {
            // Failures from deserializing or from the listener are reported here instead of
            // escaping the OkHttp callback.
            errorAggregator.error(e)
        }
    }

    /**
     * Text frames are only logged; their content is neither parsed nor passed to the listener.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.RECV,
            signalingUrl.toString(),
            LogLevel.INFO,
            LogScope.SIGNALING
        )
    }

    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.ERROR,
            signalingUrl.toString(),
            LogLevel.INFO,
            LogScope.SIGNALING
        )

        Logger.d(LogScope.SIGNALING) { "Signaling connection force closed" }

        // Same guard as in onClosing, so a failure of an older socket leaves a newer one in place.
        webSocketRef.compareAndSet(webSocket, null)
        signalingHandler.onDisconnect()

        // Reconnect after the next backoff delay
        GlobalScope.launch(context + supervisor) {
            val delayMillis = exponentialBackoff.next()

            Logger.d(LogScope.SIGNALING) { "Reopen signaling connection in ${delayMillis}" }
            delay(delayMillis)

            webSocketRef.getAndSet(
                webSocketFactory.newWebSocket(
                    Request.Builder()
                        .url(signalingUrl)
                        .build(),
                    this@SignalingConnection
                )
            )?.cancel()
        }
    }
}
