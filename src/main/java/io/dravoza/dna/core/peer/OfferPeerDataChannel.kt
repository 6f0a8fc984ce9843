/*
 * Runs the offering side of a WebRTC data-channel connection. The constructor creates the peer
 * connection and an unordered data channel, requests an offer and starts a timeout. Callbacks set
 * the local description and hand the full offer SDP to the listener once ICE gathering completes;
 * onAnswer later applies the remote answer. Both open and disconnect are reported from the
 * channel's state changes, and the latest state is copied atomically for isOpen and send.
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

internal class OfferPeerDataChannel(peerConnectionFactory: PeerConnectionFactory,
                                             context: CoroutineContext,
                                             timeout: Long,
                                             peerDataChannelListener: PeerDataChannelListener,
                                             remotePeerId: String,
                                             connectionId: String,
                                             bufferLimit: Int) :
    SimplePeerDataChannel(peerDataChannelListener, remotePeerId, connectionId, bufferLimit) {
    private val peerConnection: PeerConnection
    private val dataChannel: DataChannel
    private val dataChannelStateRef: AtomicReference<DataChannel.State?> = AtomicReference(null)
    private val timeoutJob: Job

    /**
     * Passed to onChannelOpen as it stands when the channel opens; it stays UNKNOWN until onAnswer
     * sets it.
     */
    private var protocolVersion = Version.UNKNOWN


    override fun isOpen(): Boolean {
        return DataChannel.State.OPEN == dataChannelStateRef.get()
    }

    @Synchronized override fun send(data: DataChannel.Buffer): Boolean {
        return if (isOpen()) {
            QALogging.P2P.logP2PMessageSend(this, data)
            dataChannel.send(data)
        } else {
            false
        }
    }

    @Synchronized override fun close() {
        timeoutJob.cancel()
        // The observer is removed before closing, so the local close does not loop back into
        // onStateChange and report a disconnect.
        dataChannel.unregisterObserver()
        dataChannel.close()
        dataChannel.dispose()
        peerConnection.close()
        peerConnection.dispose()
    }

    override fun onStateChange() {
        val currentState = dataChannel.state()
        QALogging.P2P.logState(this, currentState)
        dataChannelStateRef.set(currentState)

        if (DataChannel.State.CLOSED == currentState
            || DataChannel.State.CLOSING == currentState) {
            timeoutJob.cancel()
            peerDataChannelListener.onChannelDisconnect(connectionId, remotePeerId)
        } else if (DataChannel.State.OPEN == currentState) {
            timeoutJob.cancel()
            peerDataChannelListener.onChannelOpen(connectionId,
                remotePeerId,
                protocolVersion,
                true,
                System.currentTimeMillis() - creationTimestamp)
        }
    }

    override fun internalBufferAmount(): Long {
        return dataChannel.bufferedAmount()
    }

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        QALogging.P2P.logSDP(this, QALogging.P2P.SDPType.LOCAL_NAKED, sessionDescription.description)
        peerConnection.setLocalDescription(this, sessionDescription)
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        QALogging.P2P.logState(this, iceGatheringState)
        _iceGatheringState.set(iceGatheringState)
        if (PeerConnection.IceGatheringState.COMPLETE == iceGatheringState) {
            // Waiting for COMPLETE means the offer already lists all gathered candidates. A "typ
            // srflx" line shows a server-reflexive candidate obtained through STUN.
            val sdp = peerConnection.localDescription.description
            QALogging.P2P.logSDP(this, QALogging.P2P.SDPType.LOCAL_FULL, sdp)
            _hasLocalDescription.set(true)
            _hasLocalDescriptionWithStun.set(sdp.contains("typ srflx"))
            peerDataChannelListener.onOfferReady(remotePeerId, connectionId, sdp)
        }
    }

    override suspend fun details(): String {
        // Suspends until the stats callback fires. Serialization failures are rethrown to the
        // caller.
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

    /**
     * Must come after the local offer has been set, because WebRTC accepts an answer only in that
     * state. The version is stored after the description is applied.
     */
    fun onAnswer(remoteSessionDescription: String, protocolVersion: Version) {
        QALogging.P2P.logSDP(this, QALogging.P2P.SDPType.REMOTE, remoteSessionDescription)
        _hasRemoteDescription.set(true)
        _hasLocalDescriptionWithStun.set(remoteSessionDescription.contains("typ srflx"))
        peerConnection.setRemoteDescription(this@OfferPeerDataChannel,
            SessionDescription(SessionDescription.Type.ANSWER, remoteSessionDescription))
        this.protocolVersion = protocolVersion
    }


    init {
        val dataChannelInit = DataChannel.Init()
        // Unordered delivery with at most one retransmission, so messages may arrive out of order
        // or be dropped.
        dataChannelInit.ordered = false
        dataChannelInit.maxRetransmits = 1
        peerConnection = peerConnectionFactory.createPeerConnection(this)
        // The channel is labelled with connectionId, and the !! throws if the peer connection
        // returns no channel.
        dataChannel = peerConnection.createDataChannel(connectionId, dataChannelInit)!!
        dataChannel.registerObserver(this)
        peerConnection.createOffer(this, mediaConstraint())
        // Calls onChannelTimeout after timeout milliseconds unless reaching OPEN, CLOSING or
        // CLOSED, or a call to close, cancels the job first.
        timeoutJob = GlobalScope.launch(context) {
            delay(timeout)
            peerDataChannelListener.onChannelTimeout(connectionId, remotePeerId)
        }
    }
}
