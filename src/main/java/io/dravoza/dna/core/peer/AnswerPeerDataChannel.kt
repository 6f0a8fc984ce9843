/*
 * Runs the answering side of a WebRTC data-channel connection. The constructor applies the remote
 * offer, requests an answer and starts a timeout. WebRTC callbacks then set the local description,
 * report the finished answer SDP once ICE gathering completes, and adopt the data channel the
 * remote side opens. The latest channel state is copied into an atomic reference, so isOpen and
 * send can read it from any thread. send and close share the instance lock.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.utils.serializeDetails

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

internal class AnswerPeerDataChannel(private val protocolVersion: Version,
                                              peerConnectionFactory: PeerConnectionFactory,
                                              remoteSessionDescription: String,
                                              context: CoroutineContext,
                                              timeout: Long,
                                              peerDataChannelListener: PeerDataChannelListener,
                                              remotePeerId: String,
                                              connectionId: String,
                                              bufferLimit: Int) :
    SimplePeerDataChannel(peerDataChannelListener, remotePeerId, connectionId, bufferLimit) {
    private var dataChannel: DataChannel? = null
    private val peerConnection: PeerConnection
    /**
     * Null until the first state change is seen, so isOpen reports false before then.
     */
    private val dataChannelStateRef: AtomicReference<DataChannel.State?> = AtomicReference(null)
    private val timeoutJob: Job

    override suspend fun details(): String {
        // Suspends until getStats delivers a report. An exception thrown while serializing it is
        // rethrown to the caller instead of being lost on the stats callback thread.
        return suspendCoroutine { cont ->
            peerConnection.getStats {
                try {
                    cont.resume(it.serializeDetails())
                } catch (e: Exception) {
                    cont.resumeWithException(e)
                }
            }
        }
    }

    override fun isOpen(): Boolean {
        return DataChannel.State.OPEN == dataChannelStateRef.get()
    }

    @Synchronized override fun send(data: DataChannel.Buffer): Boolean {
        return if (isOpen()) {
            QALogging.P2P.logP2PMessageSend(this, data)
            // Returns false if no channel has been adopted yet or if close has already cleared it.
            dataChannel?.run { send(data) } ?: false
        } else {
            false
        }
    }

    @Synchronized override fun close() {
        // Cancelling first stops a pending timeout from reporting on a connection that is being
        // closed.
        timeoutJob.cancel()
        // The observer is removed before close, so the channel's own CLOSING and CLOSED
        // transitions do not reach onStateChange and report a disconnect during a local close.
        dataChannel?.unregisterObserver()
        dataChannel?.close()
        dataChannel?.dispose()
        dataChannel = null
        peerConnection.close()
        peerConnection.dispose()
    }

    override fun onStateChange() {
        val currentState = dataChannel?.state()
        currentState?.run { QALogging.P2P.logState(this@AnswerPeerDataChannel, this) }
        // A null state, seen before a channel exists, is stored too, which keeps isOpen false.
        dataChannelStateRef.set(currentState)
        if (DataChannel.State.CLOSED == currentState
            || DataChannel.State.CLOSING == currentState) {
            timeoutJob.cancel()
            peerDataChannelListener.onChannelDisconnect(connectionId, remotePeerId)
        }
    }

    override fun internalBufferAmount(): Long {
        return dataChannel?.bufferedAmount() ?: 0
    }

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        QALogging.P2P.logSDP(this, QALogging.P2P.SDPType.LOCAL_NAKED, sessionDescription.description)
        peerConnection.setLocalDescription(this, sessionDescription)
    }

    override fun onDataChannel(dc: DataChannel) {
        timeoutJob.cancel()
        dataChannel = dc
        dataChannel?.registerObserver(this)
        // Open is reported as soon as the remote channel arrives, not when its state reaches OPEN.
        // The fourth argument is false here and true on the offering side. The last argument is
        // the elapsed time: created at 1000 ms and called at 1750 ms gives 750.
        peerDataChannelListener.onChannelOpen(connectionId,
            remotePeerId,
            protocolVersion,
            false,
            System.currentTimeMillis() - creationTimestamp)
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        QALogging.P2P.logState(this, iceGatheringState)
        _iceGatheringState.set(iceGatheringState)
        if (PeerConnection.IceGatheringState.COMPLETE == iceGatheringState) {
            // Only COMPLETE triggers the report, so the SDP handed to the listener already holds
            // every gathered candidate. A "typ srflx" entry marks a server-reflexive candidate
            // obtained through STUN.
            val sdp = peerConnection.localDescription.description
            _hasLocalDescription.set(true)
            _hasLocalDescriptionWithStun.set(sdp.contains("typ srflx"))
            QALogging.P2P.logSDP(this, QALogging.P2P.SDPType.LOCAL_FULL, sdp)
            peerDataChannelListener.onAnswerReady(remotePeerId, connectionId, true, protocolVersion, sdp)
        }
    }

    init {
        peerConnection = peerConnectionFactory.createPeerConnection(this)
        QALogging.P2P.logSDP(this, QALogging.P2P.SDPType.REMOTE, remoteSessionDescription)
        _hasRemoteDescription.set(true)
        _hasLocalDescriptionWithStun.set(remoteSessionDescription.contains("typ srflx"))
        // The remote string is wrapped as an OFFER because this side only answers. The
        // createAnswer result then arrives in onCreateSuccess.
        peerConnection.setRemoteDescription(
            this@AnswerPeerDataChannel,
            SessionDescription(SessionDescription.Type.OFFER, remoteSessionDescription))
        peerConnection.createAnswer(this@AnswerPeerDataChannel, mediaConstraint())
        // Calls onChannelTimeout after timeout milliseconds unless onDataChannel, a closing state
        // or close cancels the job first.
        timeoutJob = GlobalScope.launch(context) {
            delay(timeout)
            peerDataChannelListener.onChannelTimeout(connectionId, remotePeerId)
        }
    }
}
