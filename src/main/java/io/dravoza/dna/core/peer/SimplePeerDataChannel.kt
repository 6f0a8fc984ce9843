/*
 * Base for a WebRTC peer connection that carries one data channel, acting as observer of the data
 * channel, the peer connection and the SDP steps. ICE and signaling state changes are mirrored
 * into atomic fields, which the PeerDataChannel getters then read. Incoming messages are logged
 * and forwarded to the listener with the connection id, and buffered-amount changes become a
 * low-buffer event fired on the drop from high to low. Subclasses supply internalBufferAmount and
 * write the protected gathering-state and description flags.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.log.QALogging

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver

internal abstract class SimplePeerDataChannel(protected val peerDataChannelListener: PeerDataChannelListener, override val remotePeerId: String, override val connectionId: String, override val connectionNumber: Int) : PeerDataChannel, DataChannel.Observer, PeerConnection.Observer, SdpObserver {

    /**
     * Wall-clock milliseconds at construction, left for subclasses to use.
     */
    protected val creationTimestamp = System.currentTimeMillis()

    /**
     * Whether the previous buffer sample was above BUFFER_TRESHOLD; this is what makes the
     * low-buffer event fire on a transition rather than on every sample.
     */
    private val bufferHigh = AtomicBoolean(false)
    private val _bufferedAmount = AtomicLong(0)
    private val _iceConnectionState = AtomicReference(PeerConnection.IceConnectionState.NEW)
    private val _signalingState = AtomicReference(PeerConnection.SignalingState.STABLE)
    protected val _iceGatheringState = AtomicReference(PeerConnection.IceGatheringState.NEW)
    protected val _hasLocalDescription = AtomicBoolean(false)
    protected val _hasRemoteDescription = AtomicBoolean(false)
    protected val _hasLocalDescriptionWithStun = AtomicBoolean(false)
    protected val _hasRemoteDescriptionWithStun = AtomicBoolean(false)

    override val bufferedAmount: Long
        get() = _bufferedAmount.get()

    override val iceConnectionState: PeerConnection.IceConnectionState
        get() = _iceConnectionState.get()

    override val signalingState: PeerConnection.SignalingState
        get() = _signalingState.get()

    override val iceGatheringState: PeerConnection.IceGatheringState
        get() = _iceGatheringState.get()

    override val hasLocalDescription: Boolean
        get() = _hasLocalDescription.get()

    override val hasRemoteDescription: Boolean
        get() = _hasRemoteDescription.get()

    override val hasLocalDescriptionWithStun: Boolean
        get() = _hasLocalDescriptionWithStun.get()

    override val hasRemoteDescriptionWithStun: Boolean
        get() = _hasRemoteDescriptionWithStun.get()

    /**
     * Builds constraints that refuse incoming audio and video and ask for DTLS-SRTP key agreement.
     */
    protected fun mediaConstraint() =
            MediaConstraints().apply {
                mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"))
                optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
            }

    abstract fun internalBufferAmount(): Long

    override fun onBufferedAmountChange(previousAmount: Long) {
        val bufferAmount = internalBufferAmount()

        // getAndSet returns the old flag, so the event fires only when the previous sample was
        // high and this one is strictly below. For example, 20_000 sets the flag; 12_000 then
        // fires once and clears it; 10_000 fires nothing. A sample of exactly 15_000 clears the
        // flag without firing.
        if (bufferHigh.getAndSet(bufferAmount > BUFFER_TRESHOLD) && bufferAmount < BUFFER_TRESHOLD) {
            peerDataChannelListener.onBufferAmountLow(connectionId)
        }
        // The getter returns this last sample rather than a live value, and previousAmount is not
        // used.
        _bufferedAmount.set(bufferAmount)
    }

    override fun onStateChange() = Unit

    override fun onMessage(buffer: DataChannel.Buffer) {
        // Logged before it is handed on, so the log shows the message even if the listener throws.
        QALogging.P2P.logP2PMessageReceived(this, buffer)
        peerDataChannelListener.onDataReceived(connectionId, buffer.binary, buffer.data)
    }

    override fun onAddStream(mediaStream: MediaStream) = Unit

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        QALogging.P2P.logState(this, signalingState)
        _signalingState.set(signalingState)
    }

    override fun onRenegotiationNeeded() = Unit

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        // Local candidates are only logged here, not passed to the listener.
        QALogging.P2P.logIceCandidateChange(this, true, iceCandidate)
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
        iceCandidates.forEach { QALogging.P2P.logIceCandidateChange(this, false, it) }
    }

    /**
     * Create and set failures are ignored at this level unless a subclass overrides these methods.
     */
    override fun onCreateFailure(s: String) {}

    override fun onDataChannel(dataChannel: DataChannel) = Unit

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        QALogging.P2P.logState(this, iceConnectionState)
        _iceConnectionState.set(iceConnectionState)
    }

    override fun onRemoveStream(mediaStream: MediaStream) = Unit

    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) = Unit

    override fun onSetSuccess() {}

    override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit

    override fun onSetFailure(s: String) {}

    companion object {
        private const val BUFFER_TRESHOLD = 15_000L
        /**
         * In SDP a candidate line containing typ srflx is server-reflexive, meaning its address
         * came from a STUN server; subclasses can search description text for it.
         */
        const val STUN_ICE_CANDIDATE = "typ srflx"
    }
}
